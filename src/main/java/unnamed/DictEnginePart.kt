package unnamed

import com.example.research.ReSearchApplication
import java.io.InputStream
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The article texts the engine has read, by dictionary path, offset and size; the eldest go past 64. */
class ArticleTextCache : LinkedHashMap<String, String>(16, 0.75f, true) {
    /**
     * Access order (the third argument true) makes this least recently used first: a hit refreshes
     * an entry, and the 65th entry drops the eldest.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean = size > 64
}

/**
 * A part of the dictionary engine of a kind-7 Delegate, by kind: 12 reads its articles, 13 sits
 * beside it. cache holds the part's text cache (an ArticleTextCache) and is its lock.
 */
class DictEnginePart(@JvmField val application: ReSearchApplication, @JvmField val kind: Int) {
    @JvmField
    val cache = ValueHolder(kind, ArticleTextCache())
}

/**
 * Reads the article of size bytes at offset of the uncompressed data of the dictionary at key
 * (a path), in the dictionary's charset; offset and size are those the index builder gives each
 * card. The engine's cache keeps the text.
 */
class LoadArticleBlock(
    private val engine: DictEnginePart,
    private val key: String,
    private val offset: Long,
    private val size: Int,
    completion: Continuation?
) : SuspendFunction2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? =
        (suspend { read() }).startCoroutineUninterceptedOrReturn(second as kotlin.coroutines.Continuation<String>)

    private fun read(): String {
        // All three values go into the key, e.g. "a.dsl:1024:300", so different slices of one file
        // never share an entry.
        val cacheKey = "$key:$offset:$size"
        val cache = engine.cache
        // The lock is not held while the file is read; two readers of one key may both read it,
        // and the later put stores the same text.
        synchronized(cache) {
            (cache.value as ArticleTextCache)[cacheKey]?.let { return it }
        }
        val text = Delegate.openDictStream(key).use { stream ->
            // The charset is told by the head of the data; the article may start inside it.
            val head = ByteArray(HEAD_SIZE)
            val headLength = readFully(stream, head, 0, HEAD_SIZE)
            val charset = DslText.charsetOf(head, headLength)
            val bytes = ByteArray(size)
            var filled = 0
            // Example: with a full 65536-byte head, offset 65500 and size 100 copy 36 bytes from
            // the head, and the other 64 come from the stream.
            if (offset < headLength) {
                filled = minOf(size.toLong(), headLength - offset).toInt()
                System.arraycopy(head, offset.toInt(), bytes, 0, filled)
            } else {
                var skip = offset - headLength
                while (skip > 0) {
                    val skipped = stream.skip(skip)
                    if (skipped <= 0) {
                        // skip may give 0 before the end; one read tells the end of data (stop)
                        // from a stall (one byte consumed).
                        if (stream.read() < 0) break
                        skip--
                    } else {
                        skip -= skipped
                    }
                }
            }
            // At the end of data fewer than size bytes arrive, and the text holds only those
            // filled.
            filled += readFully(stream, bytes, filled, size - filled)
            String(bytes, 0, filled, charset)
        }
        synchronized(cache) {
            (cache.value as ArticleTextCache)[cacheKey] = text
        }
        return text
    }

    private fun readFully(stream: InputStream, buffer: ByteArray, start: Int, count: Int): Int {
        var read = 0
        while (read < count) {
            val n = stream.read(buffer, start + read, count - read)
            if (n < 0) break
            read += n
        }
        return read
    }

    private companion object {
        const val HEAD_SIZE = 65536
    }
}
