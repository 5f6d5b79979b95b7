package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

private suspend fun CoroutineScope.collectResults(
    inputs: Array<Input>,
    callback: Callback,
    combine: ContentFunction3,
    ch: Collector
) {
    val k = inputs.size
    if (k == 0) return

    // Every slot holds the placeholder until its input has emitted a value
    val results = arrayOfNulls<Any>(k).apply { fill(SpecFactory.placeholder, toIndex = k) }

    val channel = SpecFactory.getChannel(k)
    val remaining = AtomicInteger(k)
    repeat(k) { i -> launch { forwardInput(inputs[i], i, remaining, channel) } }

    val seen = ByteArray(k)
    var pending = k
    // coalescing loop: wait, drain, combine
    var outerStamp = 1.toByte()
    // The outer receive suspends until a value arrives, and a closed channel yields null, which
    // ends the loop once every input has finished.
    var item = channel.receiveCatching().getOrNull()
    while (item != null) {
        // Drain without suspending until empty or an index repeats in this round
        while (item != null) {
            val (index, xResult) = item
            val existing = results[index]
            results[index] = xResult
            if (existing === SpecFactory.placeholder) pending--
            if (seen[index] != outerStamp) {
                seen[index] = outerStamp
                item = channel.tryReceive().getOrNull()
            } else break
        }
        // Combine runs only after every input has emitted at least once.
        if (pending == 0) {
            val a = callback.snapshot()
            // Combine
            if (a == null) {
                combine.run(ch, results)
            } else {
                // When snapshot returns an array, the results are copied into it, so results stays
                // private to this loop while combine runs.
                results.copyInto(a)
                combine.run(ch, a)
            }
        }
        // This is a Byte that wraps after 255 rounds, so stale marks in seen can match a new round
        // and end a drain early; the only effect is an extra combine.
        outerStamp++
        item = channel.receiveCatching().getOrNull()
    }
}

/// Finds the entry whose word exactly matches the normalized input.
/// Returns null when there is none.
private suspend fun DictionaryIndex.findFirstEntry(input: String, entryName: String): Entry? {
    val inputBytes = AnimateUtils.normalize(input).lowercase().trim()
    try {
        val entry = entryCache.getOrLoad(entryName) {
            lookupAsync(entryName)
        }
        val size = entry.size
        if (size == 0) return null
        
        DictionaryIndex.open(entryName).use { indexReader ->
            // Look up the first candidate entry
            val (left, word) = searchEntry(indexReader, entry, inputBytes) ?: return null
            
            // Exact match on the first try
            if (word.word == inputBytes)
                return word.copy(word = word.word)
            
            // Not an exact match
            if (left + 1 < size) {
                // Move forward while the entries still start with the input
                var left = left + 1
                var iter = 0
                while (true) {
                    // Every 1000 entries the scan calls AnimateUtils.pause(), the first time
                    // before any entry is read.
                    if (iter % 1000 == 0)
                        AnimateUtils.pause()
                    val x = readEntry(indexReader, entry)
                    val w = x.word.lowercase()
                    // The scan stops at the first entry that no longer starts with the input, so
                    // it depends on entries being sorted.
                    if (w.startsWith(inputBytes)) {
                        // Exact match
                        if (w == inputBytes)
                            return x.copy(word = w)
                    } else
                        // Not a prefix match
                        break
                    // Out of range
                    if (left + 1 >= size)
                        break
                    left++
                    iter++
                }
            }
            return null
        }
        
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        Log.w("IndexSearcher", "findFirstEntry() failed for $entryName: ${ex.message}")
    }
    return null
}
