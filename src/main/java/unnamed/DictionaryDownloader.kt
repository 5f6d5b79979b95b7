package unnamed

import android.content.Context
import android.net.Uri
import com.example.research.ReSearchApplication
import com.example.research.feature.download.service.DictionaryForegroundService
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Downloads dictionary files with OkHttp into a folder of [cache], retrying network failures,
 * and keeps the download [state] the foreground service follows.
 */
class DictionaryDownloader(
	val context: Context,
	val cache: DiskCache,
	val client: OkHttpClient = OkHttpClient(),
) {
	val state = StateHolder()

	/** Runs [call] without blocking; cancelling the coroutine cancels the call. */
	suspend fun execute(call: Call): Response = suspendCancellableCoroutine { cont ->
		cont.invokeOnCancellation { call.cancel() }
		call.enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				cont.resumeWithException(e)
			}

			override fun onResponse(call: Call, response: Response) {
				// The handler closes the response when the coroutine was cancelled before taking
				// it, so its connection is not left open.
				cont.resume(response) { _, _, _ -> response.close() }
			}
		})
	}

	/** Downloads [url] into the folder [sourceUri] as [fileName]; this is try [attempt] of [maxAttempts]. */
	suspend fun downloadFile(
		url: String,
		sourceUri: Uri?,
		fileName: String,
		listener: (Float) -> Unit,
		maxAttempts: Int = 3,
		attempt: Int = 1,
	): Result<Uri> = coroutineScope {
		downloadFileCoroutine(url, this@DictionaryDownloader, fileName, sourceUri, attempt, maxAttempts, listener)
	}

	/** Removes what a failed or cancelled download left of [fileName]; runs even when cancelled. */
	suspend fun cleanupPartial(sourceUri: Uri?, fileName: String) {
		// NonCancellable keeps the cleanup running while the caller is being cancelled.
		withContext(NonCancellable) {
			if (sourceUri != null) downloadPartial(this@DictionaryDownloader, sourceUri, fileName)
		}
	}

	/** Leaves nothing of this attempt in the way of a later one: the target file and the folder's cached store. */
	suspend fun retryLater(targetUri: Uri?, sourceUri: Uri?, fileName: String) {
		withContext(NonCancellable) {
			// A null Uri or path means there is no target file to delete.
			targetUri?.path?.let { File(it).delete() }
			cache.removeStaleFile(sourceUri, fileName)
		}
	}

	/**
	 * Downloads the dictionary at [url] into [folder], a `{DATE}` in it standing for [date], then
	 * extracts and indexes it through [indexer]; a dated dictionary's other versions are removed.
	 * The foreground service runs meanwhile.
	 */
	suspend fun download(
		url: String,
		folder: Uri,
		indexer: DictionaryIndexer,
		date: String = DateFormats.dayFormat.format(Date()),
	): Result<Unit> {
		val datedUrl = DictionaryUrlUtils.applyDate(url, date)
		val check = DictionaryUrlUtils.validateUrl(datedUrl)
		// A bad URL ends the run before the foreground service starts, with the error shown in
		// state.
		if (check is UrlValidationError) {
			state.flow.value = IndexingIntentState.Error(check.reason.name)
			return Result.failure(IllegalArgumentException(check.reason.name))
		}
		// The file name comes from the undated url; the dated one is only what gets fetched.
		val fileName = DictionaryUrlUtils.buildDatedPath(url, date)
		state.flow.value = IndexingIntentState.FileProgress(0f)
		DictionaryForegroundService.start(context)
		val downloaded = downloadFile(datedUrl, folder, fileName, {
			state.flow.value = IndexingIntentState.FileProgress(it.coerceIn(0f, 1f))
		})
		// On failure the error goes into state, and indexing is never marked as running.
		val uri = downloaded.getOrElse {
			state.flow.value = IndexingIntentState.Error(it.message.orEmpty())
			return Result.failure(it)
		}
		// Indexing is marked running before the download is done, so the service never sees both idle.
		indexer.state.flow.value = IndexingIntentState.FileProgress(0f)
		state.flow.value = IndexingIntentState.Completed
		val extracted = indexer.extract(listOf(FileEntry(fileName, uri)), folder)
		// Only dated sources have other versions, and they go only after a successful extraction,
		// so a failed update keeps the old one.
		if (extracted.isSuccess && url.contains("{DATE}")) removeOtherVersions(url, folder, indexer, fileName)
		return extracted
	}

	/**
	 * Runs [UnprocessedFilesCleanup] over [folder] for the dictionary from [url] just downloaded
	 * as [fileName]: the files of its other versions go, and are no longer listed.
	 */
	private suspend fun removeOtherVersions(url: String, folder: Uri, indexer: DictionaryIndexer, fileName: String) = coroutineScope {
		val source = Item(url, url.substringAfterLast('/'))
		val repository = DictionaryRepository(DictionaryConfig(folder.path!!, flowOf(listOf(source))), indexer, cache)
		DictionaryUrlUtils.getDictionaryName(source.fileName)?.let { repository.activeDictionaryIds += it }
		val stem = DictionaryUrlUtils.stripExtension(fileName) + "."
		val before = cache.listFiles(folder)
		// Files named with the new stem plus a dot are marked as in work, so the cleanup keeps
		// them and removes the source's other files.
		repository.processingFiles += before.map { it.name }.filter { it.startsWith(stem) }
		UnprocessedFilesCleanup(repository)(this)
		val listed = (indexer.primary as ReSearchApplication).dictionaryRepository
		// Dictionaries whose files are now gone are dropped from the application's list.
		before.map { File(it.uri.path!!) }.filterNot { it.exists() }.forEach { listed.removeDictionary(it.absolutePath) }
	}

	companion object {
		/** Pause before creating the target file again after removing a stale one, in ms. */
		const val CREATE_FILE_RETRY_DELAY = 500L

		/** The backoff unit: after try n the next one waits this times 2^n, in ms. */
		const val BASE_RETRY_DELAY = 1000L

		/** The longest backoff between tries, in ms. */
		const val MAX_RETRY_DELAY = 30_000L
	}
}

/** An HTTP answer other than success, with its status [code]. */
class HttpStatusException(message: String, val code: Int) : Exception(message)

/** A download whose body is not the dictionary asked for. */
class DownloadException(message: String) : Exception(message)

/** Dates as dictionary file names carry them. */
object DateFormats {
	/** Six digits, year month day, e.g. 240131. */
	val dayFormat: SimpleDateFormat
		get() = SimpleDateFormat("yyMMdd", Locale.ROOT)
}

/** The connection could not be made in time. */
internal fun isConnectTimeout(e: Exception): Boolean =
	e is SocketTimeoutException && e.message.orEmpty().contains("connect", ignoreCase = true)

/** A read, write or whole-call timeout. */
internal fun isTimeout(e: Exception): Boolean =
	e is InterruptedIOException && !isConnectTimeout(e)

/** The server dropped the connection. */
internal fun isConnectionReset(e: Exception): Boolean =
	e is EOFException || e.cause is EOFException || e.message.orEmpty().let {
		it.contains("reset", ignoreCase = true) || it.contains("unexpected end of stream", ignoreCase = true)
	}
