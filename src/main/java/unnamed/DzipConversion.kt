package unnamed

import android.net.Uri
import com.example.research.ReSearchApplication
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** The uncompressed length of each dictzip chunk, as [DzipWriter] declares it. */
const val DZIP_CHUNK_LENGTH = 58315

/**
 * Turns the plain dictionary [uri] (a file Uri of "x.dsl") into "[name].dz" in [folder] with
 * [DzipWriter] and indexes it, reporting the fraction done: writing is the first half, indexing
 * the second. A failed run leaves neither the ".dz" file nor its index; a listed plain
 * dictionary is replaced by it.
 */
suspend fun DictionaryIndexer.fetchUrl(uri: Uri, name: String, folder: Uri, progress: ((Float) -> Unit)?): Result<DictionaryInfo> =
	withContext(Dispatchers.IO) {
		val source = File(uri.path!!)
		val target = File(folder.path!!, "$name.dz")
		try {
			val total = source.length().coerceAtLeast(1L)
			target.outputStream().use { out ->
				DzipWriter(out, name).use { writer ->
					source.inputStream().use { input ->
						val chunk = ByteArray(DZIP_CHUNK_LENGTH)
						var done = 0L
						while (true) {
							coroutineContext.ensureActive()
							// Each chunk is filled completely except the last, so every dictzip
							// chunk but the last has the declared length.
							val n = input.readChunk(chunk)
							// 0 comes only at the end of the stream, since readChunk fills the
							// whole buffer before returning.
							if (n == 0) break
							writer.addChunk(chunk, n)
							done += n
							// Writing is the first half of the progress.
							progress?.invoke(0.5f * done / total)
						}
					}
					writer.finish()
				}
			}
			val repository = (primary as ReSearchApplication).dictionaryRepository
			// The new file must appear in the listing. Otherwise first throws, and the catch fails
			// the result.
			val file = LocalDictionaryRepository.listDictionaries(folder.path!!).first { it.path == target.absolutePath }
			val indexed = repository.indexDictionary(file, object : IndexListener {
				override fun onProgress(fraction: Float) {
					progress?.invoke(0.5f + 0.5f * fraction.coerceIn(0f, 1f))
				}

				override fun onStatus(status: String) {}

				override fun onLog(message: String) {}
			})
			// A failed index fails the result, and the catch then deletes the ".dz" file.
			if (indexed is Outcome.Failure) throw IllegalStateException(indexed.message, indexed.cause)
			val info = (indexed as Outcome.Success<DictionaryInfo>).value
			// The plain file's entry and index go with it: its dictzip replaces it.
			repository.dictionaries.value.find { it.path == source.absolutePath }?.let {
				repository.removeDictionary(it.path)
				LocalDictionaryRepository.deleteIndexFiles(File(it.indexPath), null)
			}
			repository.addDictionary(info)
			progress?.invoke(1f)
			Result.success(info)
		} catch (e: Exception) {
			// The ".dz" file is removed on any failure, cancellation included. Cancellation is
			// rethrown rather than returned.
			target.delete()
			if (e is CancellationException) throw e
			Result.failure<DictionaryInfo>(e)
		}
	}

// Fills [buffer] as far as the stream goes; 0 at its end.
private fun InputStream.readChunk(buffer: ByteArray): Int {
	var n = 0
	while (n < buffer.size) {
		val read = read(buffer, n, buffer.size - n)
		if (read == -1) break
		n += read
	}
	return n
}
