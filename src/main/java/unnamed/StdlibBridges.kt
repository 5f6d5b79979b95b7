package unnamed

// Kotlin stdlib types and string functions under the short names the written-out code uses.

/** A pair of values: [f] first, [g] second. */
class dn1(@JvmField val f: Any?, @JvmField val g: Any?)

typealias zs0 = IndexedValue<*>

val IndexedValue<*>.a: Int
    get() = index

val IndexedValue<*>.b: Any?
    get() = value

typealias cs2 = Triple<*, *, *>

val Triple<*, *, *>.f: Any?
    get() = first

val Triple<*, *, *>.g: Any?
    get() = second

val Triple<*, *, *>.h: Any?
    get() = third

typealias ValuePair = Pair<Any?, Any?>

/** An Int that a lambda shares with its caller. */
class bx1 {
    @JvmField
    var f = 0
}

/** String functions of the stdlib. */
object jf2 {
    @JvmStatic
    fun Y(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun p0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun m0(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)

    /** The name without its last extension. */
    @JvmStatic
    fun n0(name: String): String = name.substringBeforeLast('.')
}
