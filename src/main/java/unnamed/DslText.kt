package unnamed

import java.io.InputStream
import java.nio.charset.Charset

/** The charset and the header of DSL text. */
object DslText {
    /** The charset of the text input starts with, read from at most its first 64 KiB. */
    @JvmStatic
    fun detectCharset(input: InputStream): DetectedCharset {
        val head = ByteArray(65536)
        var n = 0
        // read may return fewer bytes than asked, so it loops until 64 KiB are read or the end is
        // reached.
        while (n < head.size) {
            val read = input.read(head, n, head.size - n)
            if (read < 0) break
            n += read
        }
        return DetectedCharset(charsetOf(head, n))
    }

    /**
     * The charset of text whose first n bytes are head: the one its byte order mark names, else
     * UTF-16 when most bytes of one parity are zero, else UTF-8.
     */
    @JvmStatic
    fun charsetOf(head: ByteArray, n: Int): Charset {
        fun at(i: Int) = head[i].toInt() and 0xff
        return when {
            n >= 2 && at(0) == 0xff && at(1) == 0xfe -> Charsets.UTF_16LE
            n >= 2 && at(0) == 0xfe && at(1) == 0xff -> Charsets.UTF_16BE
            else -> {
                // ASCII text in UTF-16LE has its zero bytes at odd positions, and in UTF-16BE at
                // even ones.
                val oddZeros = (1 until n step 2).count { head[it].toInt() == 0 }
                val evenZeros = (0 until n step 2).count { head[it].toInt() == 0 }
                when {
                    // More than a quarter of all bytes must be zero at one parity. For example,
                    // 1000 bytes of LE ASCII give 500 odd zeros, which is more than 250.
                    oddZeros > n / 4 && oddZeros > evenZeros -> Charsets.UTF_16LE
                    // Reached only when the odd zeros do not win, so a tie above a quarter goes to
                    // big-endian.
                    evenZeros > n / 4 -> Charsets.UTF_16BE
                    else -> Charsets.UTF_8
                }
            }
        }
    }

    /**
     * The header of the DSL text input starts with, in encoding: #NAME, #INDEX_LANGUAGE and
     * #CONTENTS_LANGUAGE, up to the first line that is not a directive.
     */
    @JvmStatic
    fun readHeader(input: InputStream, encoding: DetectedCharset): DictionaryMeta {
        var title = ""
        var indexLanguage = ""
        var contentsLanguage = ""
        // A byte order mark may open the first line, so it is trimmed below.
        for (line in input.bufferedReader(encoding.charset).lineSequence()) {
            val text = line.trimStart('\uFEFF').trim()
            if (text.isEmpty()) continue
            // The header ends at the first non-blank line that does not start with '#'.
            if (!text.startsWith("#")) break
            val value = text.substringAfter(' ', "").trim().trim('"')
            // Directive names are matched in any case. The value is what follows the first space,
            // without quotes.
            when (text.substringBefore(' ').uppercase()) {
                "#NAME" -> title = value
                "#INDEX_LANGUAGE" -> indexLanguage = value
                "#CONTENTS_LANGUAGE" -> contentsLanguage = value
            }
        }
        return DictionaryMeta(title, indexLanguage, contentsLanguage)
    }
}
