package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A flow as the written-out combine takes it, and the collector it emits to. */
typealias Input = kotlinx.coroutines.flow.Flow<Any?>
typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>

private suspend fun CoroutineScope.collectResults(
    inputs: Array<Input>,
    callback: Callback,
    combine: ContentFunction3,
    collector: Collector
) {
    val inputCount = inputs.size
    if (inputCount == 0) return

    // Every slot holds the placeholder until its input has emitted a value
    val results = arrayOfNulls<Any>(inputCount).apply { fill(SpecFactory.placeholder, toIndex = inputCount) }

    val channel = Channel<IndexedValue<Any?>>(inputCount)
    val remaining = AtomicInteger(inputCount)
    repeat(inputCount) { i -> launch { forwardInput(inputs[i], i, remaining, channel) } }

    val seen = ByteArray(inputCount)
    var pending = inputCount
    // coalescing loop: wait, drain, combine
    var outerStamp = 1.toByte()
    // The outer receive suspends until a value arrives, and a closed channel yields null, which
    // ends the loop once every input has finished.
    var item = channel.receiveCatching().getOrNull()
    while (item != null) {
        // Drain without suspending until empty or an index repeats in this round
        while (item != null) {
            val (index, value) = item
            val existing = results[index]
            results[index] = value
            if (existing === SpecFactory.placeholder) pending--
            if (seen[index] != outerStamp) {
                seen[index] = outerStamp
                item = channel.tryReceive().getOrNull()
            } else break
        }
        // Combine runs only after every input has emitted at least once.
        if (pending == 0) {
            val snapshot = callback.call() as Array<Any?>?
            // Combine
            if (snapshot == null) {
                suspendCoroutineUninterceptedOrReturn<Any?> { combine.invoke(collector, results, it) }
            } else {
                // When snapshot returns an array, the results are copied into it, so results stays
                // private to this loop while combine runs.
                results.copyInto(snapshot)
                suspendCoroutineUninterceptedOrReturn<Any?> { combine.invoke(collector, snapshot, it) }
            }
        }
        // This is a Byte that wraps after 255 rounds, so stale marks in seen can match a new round
        // and end a drain early; the only effect is an extra combine.
        outerStamp++
        item = channel.receiveCatching().getOrNull()
    }
}

/** Sends each value of [input] to [channel] with its index; the last input to end closes the channel. */
private suspend fun forwardInput(input: Input, index: Int, remaining: AtomicInteger, channel: SendChannel<IndexedValue<Any?>>) {
    try {
        input.collect { value ->
            channel.send(IndexedValue(index, value))
            yield()
        }
    } finally {
        if (remaining.decrementAndGet() == 0) channel.close()
    }
}

/// Finds the entry whose word exactly matches the normalized input.
/// Returns null when there is none.
private suspend fun DictionaryIndex.findFirstEntry(input: String, entryName: String): DictEntry? {
    val normalized = AnimateUtils.normalize(input).lowercase().trim()
    try {
        val block = cache.getOrLoad(entryName) {
            app.diskCache.loadAndDeserialize(key = entryName)
        }
        val size = block.count
        if (size == 0) return null
        
        DictionaryIndex.open(entryName).use { indexReader ->
            // Look up the first candidate entry
            val (left, first) = searchEntry(indexReader, block, normalized) ?: return null
            
            // Exact match on the first try
            if (first.word == normalized)
                return first.copy(word = first.word)
            
            // Not an exact match
            if (left + 1 < size) {
                // Move forward while the entries still start with the input
                var left = left + 1
                var iter = 0
                while (true) {
                    // Every 1000 entries the scan calls yield(), the first time
                    // before any entry is read.
                    if (iter % 1000 == 0)
                        yield()
                    val candidate = readEntry(indexReader, block)
                    val candidateWord = candidate.word.lowercase()
                    // The scan stops at the first entry that no longer starts with the input, so
                    // it depends on entries being sorted.
                    if (candidateWord.startsWith(normalized)) {
                        // Exact match
                        if (candidateWord == normalized)
                            return candidate.copy(word = candidateWord)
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
