// Stands in for Compose's mutex-serialised animation updates: MutatorMutex (a kotlinx Mutex here, priorities not weighed), MutatePriority, and the animator whose target they set.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The two ends a target pair is made of. */
object AlignmentDefaults {
    @JvmField
    val first = Any()

    @JvmField
    val second = Any()
}

/** The anchor a target update is measured against. */
class AnchorState

/** An animator whose updates take turns on [lock]; [target] is the pair it heads for. */
class SizeAnimator {
    @JvmField
    val lock = Mutex()

    @JvmField
    var target: Pair<Any?, Any?>? = null
}

/** Sets [animator]'s target to [pair]. */
class TargetUpdate(
    private val animator: SizeAnimator,
    private val pair: Pair<Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        animator.target = pair
    }
}

/** Runs [block] holding [lock]. */
class LockedTask(
    @Suppress("UNUSED_PARAMETER") priority: MutatePriority,
    private val lock: Mutex,
    private val block: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lock.withLock { block() }
    }
}
