package unnamed

import kotlinx.coroutines.delay

/**
 * Shared flow command coroutine.
 */
internal class SharingLifecycleCoroutine(private val config: SharingConfig) {
    internal suspend fun invokeSuspend(session: SuspendFunction, replayCount: Int) {
        val stopTimeout = config.stopTimeout
        // Any positive replayCount starts sharing at once and skips every stop step.
        if (replayCount > 0) { session.execute(SharingCommand.START); return }
        delay(config.subscriptionTimeout)
        // A plain STOP and its wait happen only when stopTimeout is positive.
        if (stopTimeout > 0L) { session.execute(SharingCommand.STOP); delay(stopTimeout) }
        session.execute(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
