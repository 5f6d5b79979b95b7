package unnamed

import java.io.File

/** The dictionary engine's index builder (kind 7): see [buildDslIndex]. */
suspend fun Delegate.buildIndex(
	dictPath: String,
	indexPath: String,
	onProgress: (Float) -> Unit,
	onStatus: (String) -> Unit,
	onLog: (String) -> Unit
): IndexBuildResult = buildDslIndex(dictPath, indexPath, onProgress, onStatus, onLog)

/** Deletes the dictionary file of [info] and its index files, and empties the engine's index caches (kind 7). */
fun Delegate.removeIndex(info: DictionaryInfo) {
	// The dictionary file goes first; the index files are deleted even when that fails, since
	// delete returns false rather than throwing.
	File(info.path).delete()
	LocalDictionaryRepository.deleteIndexFiles(File(info.indexPath), null)
	(buffer as DictionaryIndex).trimCaches(80)
}
