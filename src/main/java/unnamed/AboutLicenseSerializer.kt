package unnamed

import java.io.InputStream

/** AboutLicense's serializer: its fields' names (the descriptor) and the records of the licence file. */
object AboutLicenseSerializer {
	private val names = listOf("name", "url", "content", "spdxId")

	fun descriptor(): List<String> = names

	/** The records of [input]: separated by blank lines, one "field: value" a line. */
	fun decodeList(input: InputStream): List<AboutLicense> =
		input.bufferedReader().readText().split(Regex("""\n\s*\n""")).filter { it.isNotBlank() }.map { record ->
			val values = arrayOfNulls<String>(names.size)
			// This is a bit mask of the fields found, so a record with only name and url gives 3.
			var seen = 0
			for (line in record.lines().filter { it.isNotBlank() }) {
				val index = names.indexOf(line.substringBefore(':').trim())
				// One unknown field fails the whole list. A line without a colon is read whole as
				// a field name and fails the same way.
				require(index >= 0) { "Unknown field in \"$line\"" }
				// Everything after the first colon is the value, so a url keeps its own colons. A
				// repeated field keeps its last value.
				values[index] = line.substringAfter(':').trim()
				seen = seen or (1 shl index)
			}
			// Fields the record lacks stay null.
			AboutLicense(seen, values[0], values[1], values[2], values[3])
		}
}

/** AboutLicense's companion: its serializer. */
class AboutLicenseCompanion {
	fun serializer() = AboutLicenseSerializer
}

object SerialErrors {
	/** Throws for the fields [goldenMask] requires that [seen] lacks, named from [descriptor]. */
	@JvmStatic
	fun throwMissingField(seen: Int, goldenMask: Int, descriptor: List<String>): Nothing {
		// A field is named when its bit is set in goldenMask and clear in seen: mask 3 with seen 1
		// names only url.
		val missing = descriptor.filterIndexed { i, _ -> goldenMask and (1 shl i) != 0 && seen and (1 shl i) == 0 }
		throw IllegalArgumentException("Fields $missing are required, but they were missing")
	}
}
