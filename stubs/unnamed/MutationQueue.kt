// Stand-in for Compose foundation's MutatorMutex: the current mutator, the lock, the priorities.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** The priority of a mutation; a later constant outranks an earlier one. */
enum class MutatePriority { Default, UserInput, PreventUserInput }

/** A running mutation: its [priority] and the [lock] job cancelled when it is displaced. */
class MutationToken(val priority: MutatePriority, val lock: Job)

/** The mutator currently holding [lock]. */
class MutationQueue {
	val current = AtomicReference<MutationToken?>(null)
	val lock = Mutex()

	/** Makes [token] current, cancelling a holder of equal or lower priority; a higher one cancels [token]. */
	fun enqueue(token: MutationToken) {
		while (true) {
			val holder = current.get()
			if (holder != null && token.priority < holder.priority) {
				// This cancels the newcomer's job and returns, while Compose's MutatorMutex throws
				// a CancellationException here.
				token.lock.cancel()
				return
			}
			if (current.compareAndSet(holder, token)) {
				holder?.lock?.cancel()
				return
			}
		}
	}
}
