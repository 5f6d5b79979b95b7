package unnamed

/** okio's Socket: its sink and its source. */
interface SocketStreams {
    /**
     * Sink and Source here are this package's types, with the byte count first.
     */
    fun sink(): Sink

    fun source(): Source
}

/**
 * The source side of a kind-3 Delegate's socket: the declared SocketSource over the Delegate's
 * socket and shut-down bits.
 */
class DelegateSocketSource(owner: Delegate) : Source by SocketSource(FileManifest(owner.source, owner.state, owner))
