package unnamed

/**
 * caseIndex 0 loads the target; every other value releases it.
 */
class TwoPhaseSuspendLambda(
    private val caseIndex: Int,
    private val target: SettingsSyncer,
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> target.ensureLoaded()
            else -> target.release()
        }
    }
}
