package unnamed

import java.io.File
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

/** Small DSL dictionaries written as plain, gzip or dictzip files for the tests. */
object DslFixtures {
	/**
	 * Mixed case (Cat), two headwords sharing one card (dog, puppy), and a braced part that stays
	 * out of the headword.
	 */
	const val ANIMALS = "#NAME \"Animals\"\n#INDEX_LANGUAGE \"English\"\n#CONTENTS_LANGUAGE \"Russian\"\n\n" +
		"Cat\n\t[m1]кошка[/m]\ndog\npuppy\n\t[m1]собака[/m]\n\t[m1]пёс[/m]\n{the }aardvark\n\t[m1]трубкозуб[/m]\n"

	const val BIRDS = "#NAME \"Birds\"\n\ncrow\n\t[m1]ворона[/m]\ncatbird\n\t[m1]кошачий пересмешник[/m]\nowl\n\t[m1]сова[/m]\n"

	/** A dictionary with [count] headwords "ab0000", "ab0001"... each with its own card. */
	fun numbered(count: Int): String =
		"#NAME \"Numbers\"\n\n" + (0 until count).joinToString("") { "ab%04d\n\tcard %d\n".format(it, it) }

	/** The text in [charset], led by its byte order mark. */
	fun encode(text: String, charset: Charset): ByteArray =
		if (charset == Charsets.UTF_16LE) byteArrayOf(0xff.toByte(), 0xfe.toByte()) + text.toByteArray(charset)
		else byteArrayOf(0xef.toByte(), 0xbb.toByte(), 0xbf.toByte()) + text.toByteArray(charset)

	/**
	 * Every fixture goes through encode, so each file starts with a byte order mark; any charset
	 * other than UTF-16LE gets the UTF-8 mark.
	 */
	fun plain(file: File, text: String, charset: Charset): File = file.apply { writeBytes(encode(text, charset)) }

	fun gzip(file: File, text: String, charset: Charset): File =
		file.apply { GZIPOutputStream(outputStream()).use { it.write(encode(text, charset)) } }

	/** A dictzip file written by the app's [DzipWriter], in chunks of the length it declares. */
	fun dictzip(file: File, text: String, charset: Charset): File = file.apply {
		val bytes = encode(text, charset)
		// Inside apply, name is the file's own name, and that is what the writer is given.
		outputStream().use { out ->
			DzipWriter(out, name).use { writer ->
				for (start in bytes.indices step DZIP_CHUNK_LENGTH) {
					// The last chunk holds whatever is left and may be shorter.
					val chunk = bytes.copyOfRange(start, minOf(bytes.size, start + DZIP_CHUNK_LENGTH))
					writer.addChunk(chunk, chunk.size)
				}
				// finish must come before use closes the writer.
				writer.finish()
			}
		}
	}
}
