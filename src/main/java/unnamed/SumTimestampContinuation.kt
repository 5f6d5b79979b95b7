/*
 * Works out the velocity used across a three-step fling: a pre-dispatch through the owner's
 * dispatcher, the owner's own fling with what is left, and a post-dispatch. The result is returned
 * as a Velocity. invokeSuspend is a resumable state machine in which label picks the step to
 * resume. firstDelay and second carry values across each suspension.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Runs a pre-dispatch, the owner's fling and a post-dispatch, and sums up the consumed values.
 */
class SumTimestampContinuation(
    val owner: FlingOwner,
    completion: Continuation?
) : SuspendLambdaBase(2, completion), SuspendFunction2 {
    /**
     * Holds the velocity left after the pre-dispatch while the fling is pending (label 2), then
     * the fling's result while the post-dispatch is pending (label 3).
     */
    var second = 0L
    var label = 0
    /**
     * Raw packed input velocity, set by invoke or create before invokeSuspend runs and written
     * back before each suspension so that a resume can read it.
     */
    var firstDelay = 0L

    /**
     * Starts a new block rather than this one, so this object's label is not advanced by the call.
     */
    override fun invoke(packed: Any?, continuation: Any?): Any? {
        val raw = (packed as Velocity).raw
        val completion = continuation as Continuation?
        val block = SumTimestampContinuation(owner, completion)
        block.firstDelay = raw
        return block.invokeSuspend(Unit)
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        val block = SumTimestampContinuation(owner, completion)
        block.firstDelay = (value as Velocity).raw
        return block
    }

    override fun invokeSuspend(resumed: Any?): Any? {
        var result = resumed
        val label = this.label
        val suspended = COROUTINE_SUSPENDED
        val delay: Long
        val flung: Long
        if (label == 3) {
            flung = this.second
            delay = this.firstDelay
            ResultThrower.throwOnFailure(result)
        } else {
            val remaining: Long
            if (label == 2) {
                remaining = this.second
                delay = this.firstDelay
                ResultThrower.throwOnFailure(result)
            } else {
                if (label == 1) {
                    delay = this.firstDelay
                    ResultThrower.throwOnFailure(result)
                } else if (label == 0) {
                    ResultThrower.throwOnFailure(result)
                    delay = this.firstDelay
                    val dispatcher: NestedDispatcher = owner.dispatcher
                    this.firstDelay = delay
                    this.label = 1
                    result = dispatcher.dispatchPre(delay, this)
                    if (result === suspended) {
                        return suspended
                    }
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Reached either straight after dispatchPre or on resume with label 1, where
                // result holds what the pre-dispatch returned.
                remaining = Velocity.minus(delay, (result as Velocity).raw)
                this.firstDelay = delay
                this.second = remaining
                this.label = 2
                result = owner.performFling(remaining, this)
                if (result === suspended) {
                    return suspended
                }
            }
            flung = (result as Velocity).raw
            val dispatcher: NestedDispatcher = owner.dispatcher
            val left = Velocity.minus(remaining, flung)
            this.firstDelay = delay
            this.second = flung
            this.label = 3
            result = dispatcher.dispatchPost(left, flung, this)
            if (result === suspended) {
                return suspended
            }
        }
        // total = delay minus (flung minus the post-dispatch result), each step done with
        // Velocity.minus.
        val total = Velocity.minus(delay, Velocity.minus(flung, (result as Velocity).raw))
        return Velocity(total)
    }
}
