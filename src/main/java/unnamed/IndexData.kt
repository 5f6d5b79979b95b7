package unnamed

/**
 * The sample table of one index: every sampled entry's number, its position in the file and its
 * lower-cased word; [count] is the number of entries and [version] the file's format.
 */
class IndexBlock(
    val version: Int,
    val count: Int,
    val offsets: IntArray,
    val positions: LongArray,
    val keys: Array<String>
)

typealias CachedPayload = IndexBlock

/**
 * One headword of an index: [offset] and [length] locate its card in the dictionary data, [group]
 * is the dictionary's file name; [source] and [path] name the dictionary it was found in.
 */
data class DictEntry(
    val word: String,
    val group: String,
    val offset: Long,
    val length: Int,
    val source: String,
    val path: String,
    val color: Boolean
) : PagedItem {
    /**
     * Gives a new entry; word, offset and the other fields stay as they are.
     */
    fun withSource(source: String, path: String): DictEntry = copy(source = source, path = path)

    /** A result row shows its headword. */
    override fun getTitle(): String = word
}

typealias ResultRecord = DictEntry

/** Where a page of matches stops: the next entry's number and file position, and the prefix. */
data class Cursor(val index: Int, val filePointer: Long, val prefix: String)

data class SearchPage(val entries: List<DictEntry>, val nextCursor: Cursor?)

/**
 * Equal when length, offset and group match; the word and source play no part.
 */
data class MatchKey(val length: Int, val offset: Long, val group: String)

typealias EntryKey = MatchKey

data class SearchResult(val entries: List<DictEntry>, val skipped: List<Cursor>)

typealias LookupResult = SearchResult

/**
 * An IOException, so callers that catch I/O failures catch this too.
 */
class IndexException(message: String) : java.io.IOException(message)

/**
 * Keeps the cause, so the underlying failure stays in the stack trace.
 */
class SearchFailedException(message: String, cause: Throwable?) : Exception(message, cause)

/** A failure to reach a file. */
open class FileFailure(message: String, cause: Throwable?) : Exception(message, cause)
