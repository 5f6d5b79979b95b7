package unnamed

/** What a kind-6 Delegate keeps in its source and state. */
class ko0

/** A kind-10 Delegate's part, by kind: 9 is built with the Delegate that owns it. */
class w9(@JvmField val kind: Int, @JvmField val owner: Any?)
