/*
 * Turns a replay count into sharing commands. A positive count starts sharing at once and skips
 * the timeouts.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingCommand

/**
 * Shared flow command coroutine.
 */
internal class SharingLifecycleCoroutine(private val config: SharingConfig) {
    internal suspend fun invokeSuspend(session: SuspendFunction, replayCount: Int) {
        val stopTimeout = config.stopTimeout
        if (replayCount > 0) { session.invoke(SharingCommand.START); return }
        delay(config.subscriptionTimeout)
        // When the stop timeout is zero, STOP is skipped and the cache resets right after the
        // subscription delay.
        if (stopTimeout > 0L) { session.invoke(SharingCommand.STOP); delay(stopTimeout) }
        session.invoke(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
