package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest

/**
 * Shares while subscribed: sharing starts with the first subscriber. After the last one leaves,
 * sharing stops once [subscriptionTimeout] ms pass, and the replay cache is reset [stopTimeout] ms
 * after that.
 */
class SharingConfig(@JvmField val subscriptionTimeout: Long, @JvmField val stopTimeout: Long) : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        subscriptionCount.transformLatest { count ->
            val commands = this
            // transformLatest cancels the running block whenever the subscriber count changes.
            // Each new subscriber, or each one leaving, therefore restarts the timeouts.
            SharingLifecycleCoroutine(this@SharingConfig).invokeSuspend(
                object : SuspendFunction {
                    override suspend fun invoke(obj: Any?) = commands.emit(obj as SharingCommand)
                },
                count,
            )
        }
}
