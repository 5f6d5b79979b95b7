/*
 * Routes each value a flow emits to one action chosen by the integer kind fixed at construction,
 * casting the shared target to the type that action expects. Most kinds make one call on the
 * target, such as forwarding input-method updates, storing values into models or sending into a
 * channel. Kinds 2, 11 and 14 delegate to helper methods, and kind 11 suspends through runBlock,
 * which tracks its resume point in a RunBlockFrame. A kind outside 0 to 15 falls to the panel
 * branch.
 */
package unnamed

import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Handles an emitted value with the action selected by [kind], applied to [target].
class SuspendDispatcher(val kind: Int, val target: Any) : SuspendFunction {
    /**
     * Fixes kind to 3, so every value goes straight to callback.call.
     */
    constructor(callback: SuspendCallback) : this(3, callback)

    override suspend fun invoke(obj: Any?) {
        when (kind) {
            0 -> (target as InputMethodHost).let { host ->
                if (Build.VERSION.SDK_INT >= 34) {
                    host.getInputMethodManager().startStylusHandwriting(
                        host.primary,
                    )
                }
            }

            1 -> (target as InputMethodHost).let {
                it.reset()
            }

            2 -> collectAndEmit(obj as StateRequest)

            3 -> (target as SuspendCallback).call(obj)

            4 -> (target as CursorAnchorController).let {
                val indexer = it.indexer
                indexer.getInputMethodManagerCached().updateCursorAnchorInfo(
                    indexer.primary,
                    obj as CursorAnchorInfo,
                )
            }

            5 -> (target as StoreCore).let {
                // A fresh read is requested only while the cache has not reached FinalState; once
                // it is final, incoming values are ignored.
                if (it.cache.currentState() !is FinalState) {
                    it.readState(true)
                }
            }

            6 -> (target as ProducerScope<Any?>).let {
                // null is passed on as a sentinel value
                val value = obj ?: Symbols.NULL
                it.channel.send(value)
            }

            7 -> (target as ResultHolder).let {
                // keeps the value and stops the collection
                it.value = obj
                // The exception is built with this dispatcher as its argument, and the collection
                // ends here instead of returning normally.
                throw FlowAbortException(this)
            }

            8 -> (target as ValueModel).let {
                it.current.value = obj as ValueSnapshot
            }

            9 -> (target as StateCell).let {
                (it.value as Options).invoke(obj as String)
            }

            10 -> (target as FloatModel).let {
                it.receiver.update((obj as Number).toFloat())
            }

            11 -> suspendCoroutineUninterceptedOrReturn<Any?> { runBlock(obj as BlockInput, it) }

            12 -> (target as Signal).let {
                it.offer(obj as Unit)
            }

            13 -> (target as Options).let {
                val pair = obj as Pair<*, *>
                val left = (pair.first as Number).toInt()
                val right = (pair.second as Number).toInt()
                // Both numbers are truncated toward zero by toInt, so Pair(2.7, 3L) becomes
                // IntPair(2, 3).
                it.invoke(IntPair(left, right))
            }

            14 -> fetchByKey(obj as String)

            15 -> (target as EventModel).let {
                it.events.post(obj as ModelEvent)
            }

            else -> (target as PanelModel).active.value = false
        }
    }

    /**
     * Updates state before fetching, and both steps use the same request.
     */
    suspend fun collectAndEmit(request: StateRequest) {
        (target as RequestHandlers).let { handlers ->
            (handlers.updater as StateUpdater).updateState(request)
            (handlers.fetcher as Fetcher).fetch(request)
        }
    }

    /**
     * Only ClosedSendChannelException is swallowed; any other failure still propagates to the collector.
     * Its frame is RunBlockFrame, which resumes it with the outcome of the send.
     */
    fun runBlock(input: BlockInput?, completion: Continuation?): Any? {
        // A resumed call arrives with its frame marked by the sign bit; clearing that bit reuses
        // the frame, while any other continuation gets a new RunBlockFrame wrapping it.
        val frame = if (completion is RunBlockFrame && completion.flags and Int.MIN_VALUE != 0) {
            completion.also { it.flags -= Int.MIN_VALUE }
        } else {
            RunBlockFrame(this, completion)
        }
        try {
            // A flags value of 0 means first entry: it is set to 1 before emitting, and a
            // suspension marker is returned so the caller suspends; on resume flags is 1, and the
            // stored result is rethrown if it holds a failure.
            if (frame.flags == 0) {
                frame.flags = 1
                val sent = (target as BlockRunner).block.emit(input, frame)
                if (sent === SuspendState.COROUTINE_SUSPENDED) return sent
            } else {
                ResultThrower.throwOnFailure(frame.result)
            }
        } catch (e: ClosedSendChannelException) {
            // this failure is deliberately ignored
        }
        // Reached after a direct emit, a successful resume or a swallowed closed-channel failure.
        return Unit
    }

    suspend fun fetchByKey(key: String) { KeyedLoader.load(target as KeyedLoader, key) }
}
