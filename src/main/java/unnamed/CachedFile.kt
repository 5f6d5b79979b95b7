package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.io.IOException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A file in a [DiskCache] folder, as the download and extraction steps check it. */
class CachedFile(val file: File) {
	/** The file is there and is a regular file. */
	val isValid: Boolean
		get() = file.isFile

	/**
	 * Gives 0 when the file is missing.
	 */
	fun size(): Long = file.length()

	/**
	 * Gives false when the file is missing or cannot be deleted.
	 */
	fun delete(): Boolean = file.delete()
}

/** A file of a folder: its [name] and its [uri]. */
data class FileEntry(val name: String, val uri: Uri)

/** File work on Uris the import and extraction steps hand around. */
object FileOperations {
	/** Deletes the file behind [uri], a file Uri or a document Uri. */
	fun importUri(context: Context, uri: Uri): Boolean =
		if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).delete()
		else DocumentsContract.deleteDocument(context.contentResolver, uri)
}

/** The file [name] of the folder [uri]; null when the Uri has no path. */
fun DiskCache.prefetch(uri: Uri?, name: String): CachedFile? =
	uri?.path?.let { CachedFile(File(it, name)) }

/**
 * Creates [targetName] in the folder [uri] through [FileCreator] and gives its Uri; an existing
 * file is kept, or replaced when [createNewIfNeeded] is set. Null when it cannot be created.
 */
suspend fun DiskCache.fetchInto(uri: Uri?, targetName: String, createNewIfNeeded: Boolean): Uri? =
	withContext(Dispatchers.IO) {
		// FileCreator never suspends, so invoke hands back its value at once.
		suspendCoroutineUninterceptedOrReturn<Any?> { FileCreator(targetName, uri, createNewIfNeeded, this@fetchInto, null).invoke(this, it) } as Uri?
	}

/** The file behind the file Uri [uri]. */
fun DiskCache.commitEntry(uri: Uri): CachedFile? = DiskCache.deleteUri(uri)

/** Deletes [entry], the folder's file [name]; throws when it stays. */
fun DiskCache.commitEntry(entry: CachedFile, name: String) {
	// A failed delete of a file that is already gone passes; only a file still present throws.
	if (!entry.delete() && entry.file.exists()) throw IOException("Could not delete $name")
}

/** Deletes a stale [name] and its ".bin" companion from the folder [uri], and forgets the folder's store. */
fun DiskCache.removeStaleFile(uri: Uri?, name: String) {
	// A null Uri or a Uri without a path removes nothing and leaves the cache untouched.
	val path = uri?.path ?: return
	// Both deletes may fail without notice, for example when a file is already gone.
	File(path, name).delete()
	File(path, "$name.bin").delete()
	// The folder's store is dropped even when no file was deleted.
	cache.remove(uri)
}

/** The files of the folder [uri], by name. */
fun DiskCache.deleteEntry(uri: Uri): List<FileEntry> =
	uri.path?.let { File(it).listFiles() }.orEmpty()
		.filter { it.isFile }
		.sortedBy { it.name }
		.map { FileEntry(it.name, Uri.fromFile(it)) }

/** The file behind the file Uri [uri]. */
fun DiskCache.Companion.deleteUri(uri: Uri): CachedFile? = uri.path?.let { CachedFile(File(it)) }
