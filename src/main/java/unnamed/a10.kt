package unnamed

/** okio's Sink and Source under their short names. */
typealias ib2 = Sink
typealias vd2 = Source

/** okio's Socket: m is its sink, n its source. */
interface nd2 {
    fun m(): ib2

    fun n(): vd2
}

/**
 * The source side of a kind-3 Delegate's socket: the declared SocketSource over the Delegate's
 * socket and shut-down bits.
 */
class a10(owner: Delegate) : Source by SocketSource(FileManifest(owner.source, owner.state, owner))
