package unnamed

import android.net.Uri
import com.example.research.ReSearchApplication
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * What importing, extracting and indexing dictionary files works with: [primary] is the
 * application and [secondary] its file cache (a [DiskCache]).
 */
class DictionaryIndexer(@JvmField val primary: Any?, @JvmField val secondary: Any?) {
	/** The state of the indexing runs the foreground service follows. */
	val state = StateHolder()

	/** The index entries handed back while indexing, by key ([EntryMap]), locked on itself. */
	@JvmField
	val cache = DataSink(EntryMap())

	/** Extracts and indexes [files] of [folder] (all of its files when null) while [state] shows the run. */
	suspend fun extract(files: List<FileEntry>?, folder: Uri): Result<Unit> {
		state.flow.value = IndexingIntentState.FileProgress(0f)
		val extracted = extractDictionaries(files, this, folder) { state.flow.value = IndexingIntentState.FileProgress(it) }
		// The run always ends as Completed or as Error with the message, never left in
		// FileProgress.
		state.flow.value = extracted.exceptionOrNull()
			?.let { IndexingIntentState.Error(it.message.orEmpty()) } ?: IndexingIntentState.Completed
		return extracted
	}

	/** For each source file name of [names], the files of the folder [baseUri] that are a version of it. */
	suspend fun filterDictionaryFiles(baseUri: Uri, names: List<String>): Map<String, List<String>> =
		withContext(Dispatchers.IO) {
			// A Uri without a path or an unreadable folder gives no files, so every name maps to
			// an empty list.
			val files = baseUri.path?.let { File(it).list() }.orEmpty()
			names.associateWith { name -> files.filter { DictionaryUrlUtils.matchesFileName(name, it) } }
		}

	/** Whether [item]'s source offers its file dated [dateSuffix]; asks the server for its head. */
	suspend fun isSourceAvailable(item: Item, dateSuffix: String): Boolean {
		val downloader = (primary as ReSearchApplication).downloadManager
		// A HEAD request fetches no body; use closes the response either way.
		val request = Request.Builder().url(DictionaryUrlUtils.applyDate(item.url, dateSuffix)).head().build()
		return downloader.execute(downloader.client.newCall(request)).use { it.isSuccessful }
	}

	/**
	 * Reads a list of dictionary sources, one URL a line, from [input]: keeps the lines both
	 * [acceptStartsWith] and [acceptContains] take and hands each other one to [trimResults]. The
	 * kept sources go sorted into [dictFile] and to [onResult]; gives their number.
	 */
	suspend fun parseAndSortFile(
		input: InputStream,
		dictFile: File,
		acceptStartsWith: suspend (String) -> Boolean,
		trimResults: suspend (String) -> Unit,
		acceptContains: suspend (String) -> Boolean,
		onResult: suspend (List<Item>) -> Unit,
	): Int {
		val kept = mutableListOf<String>()
		// Lines are trimmed and blank ones dropped before the filters see them.
		for (line in input.bufferedReader().readLines().map { it.trim() }.filter { it.isNotEmpty() }) {
			// acceptContains runs only for lines acceptStartsWith took.
			if (acceptStartsWith(line) && acceptContains(line)) kept += line else trimResults(line)
		}
		// Sorted before writing, so the file and onResult get the same order.
		kept.sort()
		dictFile.writeText(kept.joinToString("\n"))
		onResult(kept.map { Item(it, it.substringAfterLast('/')) })
		return kept.size
	}

	companion object {
		/** Whether [files] (from [filterDictionaryFiles]) hold [item]'s file dated [dateSuffix], in any of its forms. */
		@JvmStatic
		fun matchesSourceFilter(files: Map<String, List<String>>, item: Item, dateSuffix: String): Boolean {
			// Both sides are compared in lower case without their extension.
			val dated = DictionaryUrlUtils.stripExtension(DictionaryUrlUtils.buildDatedPath(item.fileName, dateSuffix).lowercase())
			return files[item.fileName].orEmpty().any { DictionaryUrlUtils.stripExtension(it.lowercase()) == dated }
		}

		/** The uncompressed data of a dictionary file, as [LocalDictionaryRepository] opens it. */
		@JvmStatic
		fun openDictionaryStream(path: String): InputStream = LocalDictionaryRepository.openDictionaryStream(path)
	}
}
