/*
 * Runs one of two actions on owner's animator as a two-argument suspend lambda: id 0 executes
 * zeroStep, and any other id starts zeroDelay. invoke casts its arguments to a CoroutineScope and
 * a Continuation, builds a fresh task through create with the same owner and the id reduced to 0
 * or 1, and runs that task's invokeSuspend, which returns Unit after the call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ZeroAnimationTask(
    private val owner: ZeroOwner,
    completion: Continuation?,
    private val id: Int
) : SuspendLambdaBase(
    2,
    completion
), SuspendFunction2 {
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        val kind = id
        val unit = Unit
        val scope = receiver as CoroutineScope
        val continuation = completion as Continuation
        return when (kind) {
            0 -> (create(
                continuation,
                scope
            ) as ZeroAnimationTask).invokeSuspend(unit)

            else -> (create(
                continuation,
                scope
            ) as ZeroAnimationTask).invokeSuspend(unit)
        }
    }

    /**
     * value is ignored, so the scope matters only for the cast in invoke.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        val kind = id
        val target = owner
        return when (kind) {
            0 -> ZeroAnimationTask(
                target,
                completion,
                0
            )

            else -> ZeroAnimationTask(
                target,
                completion,
                1
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = id
        val target = owner
        return when (kind) {
            0 -> {
                target.animator.zeroStep.execute()
                Unit
            }

            else -> {
                target.animator.zeroDelay.start()
                Unit
            }
        }
    }
}
