package unnamed

import android.util.Log
import com.example.research.R
import java.util.concurrent.CancellationException

/**
 * Searches the given index for [query] and returns a [SearchResult]
 * containing the matching entries.
 *
 * @param query The search query string.
 * @param indexName The name of the index to search.
 * @return A [SearchResult] containing matching entries.
 */
internal suspend fun DictionaryIndex.searchWithCursors(query: String, indexName: String): SearchResult {
    // Blank queries return an empty result without touching the cache or the index.
    if (query.isBlank()) return SearchResult(emptyList(), emptyList())

    // Normalize query for search
    val normalizedQuery = normalizeQuery(query).lowercase().trim()
    val alternateQuery = alternateQueryForm(normalizedQuery)

    // A NUL separates the index from the query; neither a path nor a typed query holds one, so
    // distinct queries never share a key.
    val perIndexCacheKey = "${indexName}\u0000${normalizedQuery}"

    // Check in-memory cache
    (dataCache.get(perIndexCacheKey) as SearchResult?)?.let { return it }

    return try {
        // Load index info (cached)
        val block = cache.getOrLoad(indexName) {
            app.diskCache.loadAndDeserialize(key = indexName)
        }

        // No entries -> return empty
        if (block.count == 0) {
            return SearchResult(emptyList(), emptyList())
        }

        // Open the index for searching; it is closed when the block exits.
        val result = DictionaryIndex.open(indexName).use { reader ->
            val batches = buildList {
                add(
                    suggest(reader, block, normalizedQuery)
                )
                // The second pass runs only when the alternate form differs, so an identical query
                // is never searched twice.
                if (alternateQuery != normalizedQuery) {
                    add(
                        suggest(reader, block, alternateQuery)
                    )
                }
            }

            // Collect all entries, sort them by relevance and drop duplicates.
            val allEntries = batches.flatMap { it.entries }
            val sorted = allEntries.sortedWith(EntryRelevanceComparator(normalizedQuery, alternateQuery))
            // Distinct keeps the first occurrence, so sorting before this step makes the most
            // relevant copy of each entry survive.
            val deduped = sorted.distinctBy { EntryKey(it.length, it.offset, it.group) }

            // Build skip set from all batches
            val allSkipped = batches
                .mapNotNull { it.nextCursor }

            SearchResult(
                deduped,
                allSkipped,
            )
        }

        // Only completed results are cached; failures and the empty-index early return are never
        // stored.
        dataCache.put(perIndexCacheKey, result)
        result
    } catch (e: CancellationException) {
        // Cancellation is rethrown untouched so coroutine cancellation is never logged or wrapped
        // as a search failure below.
        throw e
    } catch (e: Exception) {
        Log.e("IndexSearcher", "searchWithCursors() - error: ${e.message}", e)
        // Index errors keep their own type instead of being wrapped.
        if (e is IndexException) throw e
        throw SearchFailedException(
            app.getString(
                R.string.error_search_failed,
                query.take(20),
                indexName.take(20)
            ), e
        )
    }
}
