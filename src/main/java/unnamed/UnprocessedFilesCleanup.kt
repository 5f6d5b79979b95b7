package unnamed

import android.net.Uri
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Deletes leftover files in the dictionaries directory whose names start with a known
 * dictionary base name and that are not being processed, then clears the repository's
 * in-progress bookkeeping.
 */
class UnprocessedFilesCleanup(
	private val owner: DictionaryRepository,
) {
	suspend operator fun invoke(scope: CoroutineScope): Result<Unit> {
		val currentUri = Uri.fromFile(File(owner.config.dictionariesDir))
		val entries = owner.storage.listFiles(currentUri)
		owner.fileIndexer.sync(currentUri, entries)
		// List again, after the index has been brought up to date
		val existingEntriesList = owner.storage.listFiles(currentUri)
		// Copy each shared set under its own lock so filtering below works on a fixed snapshot
		// while other threads add or remove entries.
		val activeUnprocessedFiles = synchronized(owner.processingFiles) {
			owner.processingFiles.toSet()
		}
		val activeCurrentFiles = synchronized(owner.activeDictionaryIds) {
			owner.activeDictionaryIds.toSet()
		}
		// Without active dictionaries, fall back to the base names of all known ones
		val prefixes: Set<String> = if (activeCurrentFiles.isEmpty()) {
			// Suspends until the dictionaries flow emits its first value; names with no base name
			// are dropped.
			owner.config.dictionaries.first()
				.mapNotNull { DictionaryUrlUtils.getDictionaryName(it.fileName) }
				.toSet()
		} else {
			activeCurrentFiles
		}
		// Getting files to be deleted
		val filesToDeleteList = if (activeUnprocessedFiles.isEmpty()) {
			// The "_" after the prefix keeps "en" from matching "eng_1.dat" while still matching
			// "en_1.dat".
			existingEntriesList.filter { entry ->
				prefixes.any { entry.name.startsWith(it + "_") }
			}
		} else {
			// Files currently being processed are kept even if their prefix matches.
			existingEntriesList.filter { entry ->
				entry.name !in activeUnprocessedFiles &&
					prefixes.any { entry.name.startsWith(it + "_") }
			}
		}
		var deletedFilesCount = 0
		filesToDeleteList.forEach {
			val name = it.name
			val file = UriStorageDelegate.findFile(it.uri)
			if (file != null && file.exists()) {
				if (file.delete()) {
					deletedFilesCount++
				} else if (owner.storage.forceDelete(file, name)) {
					deletedFilesCount++
				} else {
					Log.e("DictionaryRepository", "deleteUnprocessedFiles() - force delete failed for: $name")
				}
			}
		}
		// Bookkeeping is reset even when some deletions failed.
		synchronized(owner.processingFiles) {
			if (owner.processingFiles.isNotEmpty()) {
				owner.processingFiles.clear()
			}
		}
		synchronized(owner.activeDictionaryIds) {
			owner.activeDictionaryIds.clear()
		}
		return Result.success(Unit)
	}
}
