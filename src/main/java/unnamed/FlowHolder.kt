package unnamed

/** A shared flow: the values it replays to new collectors, and collection. */
interface ItemFlow {
    val items: List<Any?>

    /**
     * A new collector gets items first, then the values sent later.
     */
    suspend fun collect(collector: SuspendFunction)
}

/** A shared flow that values are sent into. */
interface FlowHolder : ItemFlow {
    /** Sends [value] unless the buffer is full; true when sent. */
    fun send(value: Any?): Boolean
}
