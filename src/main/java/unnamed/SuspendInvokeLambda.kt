/*
 * Runs host work in one of two ways chosen by caseIndex: case 0 advances host progress with the
 * block and receiver, and any other case queues a CollectTask on the host's pending executor.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendInvokeLambda(
    private val caseIndex: Int,
    private val host: Host,
    private val block: SuspendFunction,
    private var receiver: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> host.progress(block, receiver)
            else -> host.pending.execute(
                CollectTask(
                    ResultHolder(),
                    scope,
                    host,
                    block,
                    0,
                )
            )
        }
    }
}
