package unnamed

import android.util.SparseArray
import java.nio.ByteBuffer

/**
 * A FlatBuffers table: i is the buffer (little-endian), f the table's position in it. a(field)
 * gives the field's offset from f, or 0 when the table lacks it; field is the vtable offset
 * (4 for the first field, 6 for the second...).
 */
class ba1(@JvmField val i: ByteBuffer, @JvmField val f: Int) {
    fun a(field: Int): Int {
        val vtable = f - i.getInt(f)
        return if (field < i.getShort(vtable)) i.getShort(vtable + field).toInt() else 0
    }

    /** Start of the elements of the vector in field, which must be present. */
    private fun vectorStart(field: Int): Int {
        val position = a(field) + f
        return position + i.getInt(position) + 4
    }

    /** Element index of the table vector in field. */
    fun table(field: Int, index: Int): ba1 {
        val element = vectorStart(field) + index * 4
        return ba1(i, element + i.getInt(element))
    }

    /** Element index of the int vector in field. */
    fun int(field: Int, index: Int): Int = i.getInt(vectorStart(field) + index * 4)
}

/**
 * Emoji metadata item index of the repo (a kind-8 Delegate, whose source is the metadata list):
 * b() is its table, a(n) the n-th codepoint of its sequence.
 */
class ks2(private val repo: Delegate, private val index: Int) {
    // The list's items are field 6 of the metadata list; an item's codepoints are its field 16.
    fun b(): ba1 = (repo.source as ba1).table(6, index)

    fun a(n: Int): Int = b().int(16, n)
}

/**
 * A node of the emoji trie: b maps a codepoint to the next node, c is the item whose sequence
 * ends here.
 */
class fa1(size: Int) {
    @JvmField
    val b = SparseArray<fa1>(size)

    @JvmField
    var c: ks2? = null

    /** Adds item under its codepoints start..end, one level per codepoint. */
    fun a(item: ks2, start: Int, end: Int) {
        val codePoint = item.a(start)
        var node = b.get(codePoint)
        if (node == null) {
            node = fa1(1)
            b.put(codePoint, node)
        }
        if (end > start) node.a(item, start + 1, end) else node.c = item
    }
}
