package unnamed

import kotlinx.coroutines.Job

/** What a ZeroAnimationTask runs on: its owner's animator. */
class ZeroOwner(@JvmField val animator: ZeroAnimator)

/** An animator's two moves to zero: a step run at once, and a delayed move held as a job not started yet. */
class ZeroAnimator(@JvmField val zeroStep: ZeroStep, @JvmField val zeroDelay: Job)

/** One step of an animator toward zero. */
fun interface ZeroStep {
    /**
     * One step; as a fun interface it can be given as a lambda.
     */
    fun execute()
}
