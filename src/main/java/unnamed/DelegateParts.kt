package unnamed

/** What a kind-6 Delegate keeps in its source and state. */
class PlaceholderPart

/** A kind-10 Delegate's part, by kind: 9 is built with the Delegate that owns it. */
class OwnedPart(@JvmField val kind: Int, @JvmField val owner: Any?)
