/*
 * Dispatches on caseIndex to one suspend action, each casting payload to the type it needs. The
 * actions run a data store task, launch a BatchResolver block in a scope, deliver pending gesture
 * updates, commit an editable text node, or park a waiting slot until it is resumed.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendDispatchLambda(
    private val caseIndex: Int,
    private val payload: Any?,
) {
    suspend operator fun invoke(): Any? = when (caseIndex) {
        0 -> (payload as DataStoreTask).run()

        1 -> ComposeUtils.withScope(SuspendBlock(23, null, payload as BatchResolver))

        2 -> {
            val gestures = payload as Gestures
            // The callback fires only when an update is pending and onUpdate is set.
            gestures.pendingUpdate()?.let { (offset, timestamp) ->
                gestures.onUpdate?.deliver(offset, timestamp.packed)
            }
            Unit
        }

        3 -> {
            val node = payload as EditableTextNode
            node.state.commit()
            node.onChange?.deliver(node.state.buffer.snapshot().text, node.state.buffer.snapshot().selection)
            // The committed flag is raised only after the change callback has been given the
            // buffer text and selection.
            node.state.committed.value = true
            Unit
        }

        4 -> {
            val about = payload as Gestures
            // prepare runs before the pending update is read, and done is set even when nothing
            // was delivered.
            about.prepare()
            about.pendingUpdate()?.let { (speed, timestamp) ->
                about.onUpdate?.deliver(speed, timestamp.packed)
            }
            about.done = true
            Unit
        }

        else -> {
            val unitValue = payload as WaitingSlot
            // Suspends until the stored continuation is resumed elsewhere.
            suspendCancellableCoroutine<Unit> { continuation ->
                unitValue.status.waiting.value = true
                unitValue.continuation = continuation
            }
            Unit
        }
    }
}
