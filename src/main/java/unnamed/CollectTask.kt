package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the upstream values of a latest-only transform: each new value cancels the transform
 * still running for the one before it, waits for it to end, then starts the transform for itself.
 */
class CollectTask(
    private val previous: ResultHolder,
    private val scope: CoroutineScope,
    private val host: Host,
    private val collector: SuspendFunction,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SuspendFunction {
    override suspend fun invoke(obj: Any?) {
        (previous.value as Job?)?.let {
            // cancel alone does not wait. join makes sure the old transform has ended before the
            // next one starts, so two never run at once.
            it.cancel()
            it.join()
        }
        // UNDISPATCHED runs the transform on this thread up to its first suspension, before invoke
        // returns.
        previous.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            host.progress(collector, obj)
        }
    }
}

/** Collects the flow into a SuspendFunction. */
suspend fun Flow<Any?>.execute(collector: SuspendFunction) = collect { collector(it) }
