package unnamed

import java.io.IOException

/** A page request: the batch to continue from (null for the first page) and its size. */
class ValueSource(private val key: BatchList?, val pageSize: Int) {
	/**
	 * Null asks for the first page.
	 */
	fun query(): BatchList? = key
}

/** Where the matches of the source at [index] continue. */
data class DeferredItem(val index: Int, val token: Cursor)

/** The continuation of a search: one cursor per source that has more matches. */
data class BatchList(val items: List<DeferredItem>)

typealias SearchPagingSource = BatchResolver
typealias FeedSource = DictionaryInfo
typealias Article = DictEntry
typealias SearchErrors = BatchList
typealias SourceError = DeferredItem

sealed class LoadOutcome

/** One page of records and the batch that continues it, null after the last page. */
data class BatchResult(val records: List<DictEntry>, val next: BatchList?, val itemsBefore: Int, val itemsAfter: Int) :
	LoadOutcome()

data class Failure(val error: Throwable) : LoadOutcome()

/** A record's identity across pages: its source and its headword's target. */
data class Query(val sourceIndex: Int, val length: Int, val offset: Long, val word: String)

typealias SeenArticleKey = Query

/** A record and the cursor at the entry after it, null when it is the source's last match. */
class CursorEntry(val record: DictEntry, val token: Cursor?)

class Priority(val level: Int)

class Limiter(val priority: Priority)

/**
 * Reads the matches of the source at [index] of [resolver], from [token] on, [load]ing them a
 * slice at a time; [position] is the next entry to take and [token] where the taken ones end.
 */
class SourceCursor(private val resolver: BatchResolver, val index: Int, var token: Cursor?) {
	/**
	 * Loaded matches in index order; position counts the ones already taken.
	 */
	val entries = ArrayList<CursorEntry>()
	var position = 0
	/**
	 * Where the next load starts. It is null once the source has no more matches.
	 */
	private var next: Cursor? = token

	/** Loads up to [count] more matches when every loaded one is taken. */
	suspend fun load(count: Int) {
		// Nothing to do once the source is exhausted.
		val from = next ?: return
		// Loads only when every match already loaded has been taken.
		if (position < entries.size) return
		val path = (resolver.items[index] as DictionaryInfo).indexPath
		// Cleared before reading, so a failed read ends this source instead of retrying it.
		next = null
		try {
			with(resolver.config) {
				val block = cache.getOrLoad(path) { app.diskCache.loadAndDeserialize(path) }
				DictionaryIndex.open(path).use { reader ->
					reader.file.seek(from.filePointer)
					var entryNo = from.index
					val taken = ArrayList<Pair<DictEntry, Cursor>>()
					while (entryNo < block.count) {
						// Taken before the entry is read, so a later load can seek back to this
						// entry.
						val at = Cursor(entryNo, reader.file.filePointer, from.prefix)
						val entry = readEntry(reader, block)
						val word = entry.word.lowercase()
						// Entries are sorted, so the first word without the prefix ends the matches.
						if (!word.startsWith(from.prefix)) break
						// One entry past count is read to find where the next load starts, but it
						// is not taken. Example: count 2 reads 3 entries.
						if (taken.size == count) {
							next = at
							break
						}
						// Words are kept lower-cased, the form the prefix test compares.
						taken.add(entry.copy(word = word) to at)
						entryNo++
					}
					// Each record's token points at the entry after it. The last record gets next,
					// which is null when the matches ended.
					taken.forEachIndexed { i, (entry, _) ->
						entries.add(CursorEntry(entry, if (i + 1 < taken.size) taken[i + 1].second else next))
					}
				}
			}
		} catch (e: IOException) {
			// A failed read keeps the entries loaded before it.
			ErrorLog.report(e)
		}
	}
}

/** A paging load state (androidx paging LoadState): whether the end of the data was reached. */
abstract class LoadStateBase(@JvmField val endOfPaginationReached: Boolean)
