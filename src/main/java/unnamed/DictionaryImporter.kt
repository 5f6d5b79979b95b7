package unnamed

import android.app.Application
import android.net.Uri
import com.example.research.R
import com.example.research.ReSearchApplication
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Copies the dictionary files described by [uris] into the app's
 * `dictionaries/` directory, reporting progress and the final state
 * through [callback].
 */
class DictionaryImporter(
	private val callback: ImportCallback,
	private val uris: List<Uri>,
) {

	/**
	 * @throws CancellationException if the coroutine is cancelled (propagated).
	 */
	suspend fun run() {
		val app: Application = callback.getApplication<ReSearchApplication>()
		val dictDir = File(app.getExternalFilesDir(null), "dictionaries")
		// Keeps the divisor at least 1 so an empty list never divides by zero.
		val safeProgressCount = uris.size.coerceAtLeast(1)

		// Starts each run with an empty list so cleanup only touches this run's files.
		callback.importedFiles.clear()
		if (!dictDir.exists()) dictDir.mkdirs()

		try {
			for ((i, uri) in uris.withIndex()) {
				coroutineContext.ensureActive()
				val filename = callback.getRequiredFileName(uri) ?: continue

				// Reject empty file names, names with path separators or null bytes, and "." / ".."
				if (filename.isEmpty() || filename.contains('/') || filename.contains('\\') ||
					filename.contains('\u0000') || filename == "." || filename == ".."
				) {
					callback.progressUpdate.value =
						IndexingIntentState.Error(app.getString(R.string.import_invalid_file_name, filename))
					continue
				}

				// Skip files that don't match supported dictionary extensions
				val nameLower = filename.lowercase()
				val isValid = nameLower.endsWith(".dsl") ||
					nameLower.endsWith(".dsl.dz") ||
					nameLower.endsWith(".gz")
				if (!isValid) continue

				callback.progressUpdate.value = IndexingIntentState.FileProgress(i.toFloat() / safeProgressCount)
				val outFile = File(dictDir, filename)

				// Existing files are never overwritten; the name is reported and skipped.
				if (outFile.exists()) {
					callback.progressUpdate.value =
						IndexingIntentState.Error(app.getString(R.string.import_file_exists, filename))
					continue
				}

				try {
					withContext(Dispatchers.IO, UriImportTask(callback, uri, app, outFile, i, safeProgressCount, null))
					callback.importedFiles.add(outFile)

					// After file i finishes, progress is (i+1)/count, e.g. 2 of 4 gives 0.5.
					val progress = (i + 1).toFloat() / safeProgressCount
					callback.progressUpdate.value = IndexingIntentState.FileProgress(progress.coerceIn(0f, 1f))
				} catch (e: Exception) {
					// Remove the partially written file before re-throwing
					outFile.takeIf { it.exists() }?.delete()
					throw e
				}
			}
			// Checks once more so a cancel after the last file yields Cancelled, not Completed.
			coroutineContext.ensureActive()
			callback.progressUpdate.value = IndexingIntentState.Completed
		} catch (e: Exception) {
			// Cancellation also lands here, so it must be told apart: imported files are rolled
			// back and the exception rethrown, while other errors only become an error state.
			if (e is CancellationException) {
				callback.cleanUpImportedFiles()
				callback.progressUpdate.value = IndexingIntentState.Cancelled
				throw e
			}
			callback.progressUpdate.value =
				IndexingIntentState.Error(app.getString(R.string.import_error, e.message ?: "Unknown error"))
		}
	}
}
