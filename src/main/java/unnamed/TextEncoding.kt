package unnamed

import java.io.BufferedInputStream

/** How a dictionary text is encoded, as far as its first bytes tell. */
enum class TextEncoding {
	/** UTF-8 with no byte order mark. */
	UTF8,

	/** UTF-8 that already starts with its byte order mark. */
	UTF8_BOM,

	/** UTF-16, told by its byte order mark or by zero bytes. */
	UTF16,

	/** Bytes that are not UTF-8, such as a single-byte code page. */
	LEGACY,
}

/**
 * Peeks at up to 64 KiB of [input] and tells its encoding; mark and reset leave the stream where
 * it was.
 */
fun detectTextEncoding(input: BufferedInputStream): TextEncoding {
	val limit = 64 * 1024
	// The mark must allow limit bytes, or reset fails after a full read.
	input.mark(limit)
	val head = ByteArray(limit)
	var n = 0
	try {
		while (n < limit) {
			// read may return fewer bytes than asked, so loop until limit or end of stream.
			val read = input.read(head, n, limit - n)
			if (read == -1) break
			n += read
		}
	} finally {
		// In finally so the stream is rewound even when a read throws.
		input.reset()
	}
	if (n >= 3 && head[0] == 0xEF.toByte() && head[1] == 0xBB.toByte() && head[2] == 0xBF.toByte()) return TextEncoding.UTF8_BOM
	if (n >= 2 && (head[0] == 0xFF.toByte() && head[1] == 0xFE.toByte() || head[0] == 0xFE.toByte() && head[1] == 0xFF.toByte())) return TextEncoding.UTF16
	if ((0 until n).any { head[it] == 0.toByte() }) return TextEncoding.UTF16
	return if (isUtf8(head, n)) TextEncoding.UTF8 else TextEncoding.LEGACY
}

// Checks the UTF-8 sequences in the first n bytes; a sequence cut off at the end still counts.
private fun isUtf8(bytes: ByteArray, n: Int): Boolean {
	var i = 0
	while (i < n) {
		val b = bytes[i].toInt() and 0xFF
		val extra = when {
			b < 0x80 -> 0
			// Continuation bytes 0x80..0xBF, 0xC0, 0xC1 and bytes above 0xF4 cannot start a
			// sequence.
			b in 0xC2..0xDF -> 1
			b in 0xE0..0xEF -> 2
			b in 0xF0..0xF4 -> 3
			else -> return false
		}
		for (k in 1..extra) {
			if (i + k >= n) return true
			if (bytes[i + k].toInt() and 0xC0 != 0x80) return false
		}
		i += extra + 1
	}
	return true
}
