package unnamed

import android.net.Uri
import android.util.Log
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

/** A configured dictionary source: the [url] it comes from and its [fileName]; a `{DATE}` may stand in both. */
data class Item(val url: String, val fileName: String, val enabled: Boolean = true)

/** Where downloaded dictionaries go, and the configured sources. */
class DictionaryConfig(val dictionariesDir: String, val dictionaries: Flow<List<Item>>)

/** The downloaded dictionaries: their folder and sources, the files in work, and their indexes. */
class DictionaryRepository(val config: DictionaryConfig, val indexer: DictionaryIndexer, val storage: DiskCache) {
	/** Names of the files a running download or extraction writes; cleanup keeps them. */
	val processingFiles: MutableSet<String> = mutableSetOf()

	/** Base names of the dictionaries being updated; cleanup removes their other files. */
	val activeDictionaryIds: MutableSet<String> = mutableSetOf()

	val fileIndexer: DictionaryIndexer
		get() = indexer

	companion object {
		fun openInputStream(path: String): InputStream = LocalDictionaryRepository.openDictionaryStream(path)
	}
}

/** Files behind file Uris. */
object UriStorageDelegate {
	fun findFile(uri: Uri): File? = uri.path?.let(::File)
}

/** The files of the folder [uri], by name. */
fun DiskCache.listFiles(uri: Uri): List<FileEntry> = deleteEntry(uri)

/** Deletes [file] once more after making it and its folder writable; logs [name] when it stays. */
fun DiskCache.forceDelete(file: File, name: String): Boolean {
	// The folder is made writable too, since removing an entry needs write access to its folder.
	file.parentFile?.setWritable(true)
	file.setWritable(true)
	// A file already gone counts as deleted.
	val deleted = file.delete() || !file.exists()
	if (!deleted) Log.w("FileStorageManager", "Could not delete $name")
	return deleted
}

/** Deletes the index files among [entries] of [folder] that belong to no dictionary there. */
fun DictionaryIndexer.sync(folder: Uri, entries: List<FileEntry>) {
	// The index file names the folder's dictionaries use; a Uri without a path changes nothing.
	val indexes = LocalDictionaryRepository.listDictionaries(folder.path ?: return).map { File(it.indexPath).name }.toSet()
	// A .idx.fold file is matched by its .idx name, so it stays along with its dictionary.
	entries.filter { (it.name.endsWith(".idx") || it.name.endsWith(".idx.fold")) && it.name.removeSuffix(".fold") !in indexes }
		.forEach { UriStorageDelegate.findFile(it.uri)?.delete() }
}

/** A dictionary file handed to an indexing run. */
typealias DownloadPart = ChunkInfo
