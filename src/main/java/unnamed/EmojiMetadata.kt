package unnamed

import android.util.SparseArray
import java.nio.ByteBuffer

/**
 * A FlatBuffers table: buffer is the buffer (little-endian), position the table's position in it.
 * offset(field) gives the field's offset from position, or 0 when the table lacks it; field is the
 * vtable offset (4 for the first field, 6 for the second...).
 */
class FlatBufferTable(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    fun offset(field: Int): Int {
        // A table's first int is a signed offset back to its vtable.
        val vtable = position - buffer.getInt(position)
        // A vtable's first short is its own size in bytes, so a field at or past it is absent and
        // gives 0. For example, a vtable of size 8 holds fields 4 and 6 only.
        return if (field < buffer.getShort(vtable)) buffer.getShort(vtable + field).toInt() else 0
    }

    /** Start of the elements of the vector in field, which must be present. */
    private fun vectorStart(field: Int): Int {
        val start = offset(field) + position
        // A vector field holds an offset to the vector. The vector's 4-byte element count comes
        // before its elements.
        return start + buffer.getInt(start) + 4
    }

    /** Element index of the table vector in field. */
    fun table(field: Int, index: Int): FlatBufferTable {
        val element = vectorStart(field) + index * 4
        // Each table element is an offset from its own position.
        return FlatBufferTable(buffer, element + buffer.getInt(element))
    }

    /** Element index of the int vector in field. */
    fun int(field: Int, index: Int): Int = buffer.getInt(vectorStart(field) + index * 4)
}

/**
 * Emoji metadata item index of the repo (a kind-8 Delegate, whose source is the metadata list):
 * metadataItem() is its table, codepointAt(n) the n-th codepoint of its sequence.
 */
class EmojiMetadata(private val repo: Delegate, private val index: Int) {
    // The list's items are field 6 of the metadata list; an item's codepoints are its field 16.
    fun metadataItem(): FlatBufferTable = (repo.source as FlatBufferTable).table(6, index)

    fun codepointAt(n: Int): Int = metadataItem().int(16, n)
}

/**
 * A node of the emoji trie: children maps a codepoint to the next node, item is the item whose
 * sequence ends here.
 */
class EmojiTrieNode(size: Int) {
    @JvmField
    val children = SparseArray<EmojiTrieNode>(size)

    @JvmField
    var item: EmojiMetadata? = null

    /** Adds item under its codepoints start..end, one level per codepoint. */
    fun put(item: EmojiMetadata, start: Int, end: Int) {
        // The codepoint at index start picks this level's child.
        val codePoint = item.codepointAt(start)
        var node = children.get(codePoint)
        if (node == null) {
            // A new child starts with room for one entry, and SparseArray grows as needed.
            node = EmojiTrieNode(1)
            children.put(codePoint, node)
        }
        // end is inclusive: at start == end the item is stored in that node. A later item with the
        // same sequence replaces it.
        if (end > start) node.put(item, start + 1, end) else node.item = item
    }
}
