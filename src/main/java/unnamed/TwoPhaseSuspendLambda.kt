/*
 * Hands the raw continuation to the target, which returns a result at once or suspends and resumes
 * it later.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TwoPhaseSuspendLambda(
    private val caseIndex: Int,
    private val target: SettingsSyncer,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> suspendCoroutineUninterceptedOrReturn { target.ensureLoaded(it) }
            else -> suspendCoroutineUninterceptedOrReturn { target.release(it) }
        }
    }
}
