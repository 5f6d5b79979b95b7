package unnamed

import android.app.Application
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.OpenableColumns
import com.example.research.feature.download.service.DictionaryForegroundService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The state of an import, a download or an indexing run. */
sealed class IndexingIntentState {
	/** The run failed, or one of its files did, for [message]. */
	data class Error(val message: String) : IndexingIntentState()

	/** The run is at [progress] (0..1). */
	data class FileProgress(val progress: Float) : IndexingIntentState()

	object Completed : IndexingIntentState()

	object Cancelled : IndexingIntentState()
}

/** The import view model: imports picked files and keeps the state of the import. */
class ImportCallback(private val application: Application) {
	/** The files this run copied, removed again when it is cancelled. */
	val importedFiles = mutableListOf<File>()
	val progressUpdate = MutableStateFlow<IndexingIntentState?>(null)
	val state = StateHolder(progressUpdate)

	@Suppress("UNCHECKED_CAST")
	fun <T : Application> getApplication(): T = application as T

	/** The display name of [uri], or its last path segment when the provider gives none. */
	suspend fun getRequiredFileName(uri: Uri): String? = withContext(Dispatchers.IO) {
		application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
			?.use { if (it.moveToFirst()) it.getString(0) else null }
			?: uri.lastPathSegment
	}

	fun cleanUpImportedFiles() {
		importedFiles.forEach { it.delete() }
		importedFiles.clear()
	}

	/** Imports [uris] into the dictionaries folder while the foreground service runs. */
	suspend fun importFiles(uris: List<Uri>) {
		// Set before anything runs, so the previous run's final state is replaced at once.
		progressUpdate.value = IndexingIntentState.FileProgress(0f)
		DictionaryForegroundService.start(application)
		DictionaryImporter(this, uris).run()
	}
}

/**
 * Copies [uri] into [outFile], the file [index] of [count], reporting the import's progress
 * through [callback]. [completion] is the written-out lambda's continuation slot; withContext
 * passes its own.
 */
class UriImportTask(
	private val callback: ImportCallback,
	private val uri: Uri,
	private val app: Application,
	private val outFile: File,
	private val index: Int,
	private val count: Int,
	@Suppress("UNUSED_PARAMETER") completion: Continuation?,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		val resolver = app.contentResolver
		// A failure to measure or a missing descriptor leaves the length unknown, and then no
		// progress is reported.
		val length = runCatching { resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull()
			?: AssetFileDescriptor.UNKNOWN_LENGTH
		// A null stream fails the task before outFile is opened.
		val input = resolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open $uri")
		input.use { source ->
			outFile.outputStream().use { out ->
				val buffer = ByteArray(64 * 1024)
				var copied = 0L
				while (true) {
					// Checked each chunk, so cancelling the scope stops the copy between reads.
					scope.coroutineContext.ensureActive()
					val n = source.read(buffer)
					if (n == -1) break
					out.write(buffer, 0, n)
					copied += n
					if (length > 0) {
						// Capped at 1 in case the file grows past its measured length; file 1 of
						// 4, half copied, gives (1 + 0.5) / 4 = 0.375.
						val fraction = (copied.toFloat() / length).coerceAtMost(1f)
						callback.progressUpdate.value = IndexingIntentState.FileProgress((index + fraction) / count)
					}
				}
			}
		}
	}
}
