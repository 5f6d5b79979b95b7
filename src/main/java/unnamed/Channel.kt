package unnamed

/**
 * A kotlinx channel whose send, as Java calls it without a continuation, is trySend: the element
 * is dropped when the channel is full or closed.
 */
class Channel<E>(channel: kotlinx.coroutines.channels.Channel<E>) : kotlinx.coroutines.channels.Channel<E> by channel {
    /**
     * Java sees this as send. It never suspends and returns false when the element is dropped.
     */
    @JvmName("send")
    fun sendNow(element: E): Boolean = trySend(element).isSuccess
}
