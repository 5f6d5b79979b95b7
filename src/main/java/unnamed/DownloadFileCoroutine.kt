/*
 * Downloads one dictionary file over HTTP with OkHttp and streams the body into a cache entry,
 * reporting fractional progress to a listener and returning the stored Uri or a failure with a
 * localized message. The suspend extension runs the request, status checks, target creation, copy
 * loop and size checks in one try block, and each early failure there closes the response itself
 * and returns. Thrown exceptions are caught as a value and sorted afterwards: cancellation is
 * rethrown, DownloadException fails at once, and other errors that the helpers at the end judge
 * retryable start a new attempt through downloader.downloadFile after a backoff delay.
 */
package unnamed

import android.net.Uri
import android.util.Log
import com.example.research.R
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * attempt and maxAttempts bound the retry chain: a retry happens only while attempt < maxAttempts,
 * so a call with attempt 3 and maxAttempts 3 never retries.
 */
internal suspend fun CoroutineScope.downloadFileCoroutine(
    dictionaryId: String,
    downloader: DictionaryDownloader,
    fileName: String,
    sourceUri: Uri?,
    attempt: Int,
    maxAttempts: Int,
    listener: (Float) -> Unit
): Result<Uri> {
    val context = downloader.context
    val cache = downloader.cache
    // These four are declared outside the try so the code after it can cancel the call, close the
    // response and stream, and pass targetUri to the cleanup calls.
    var targetUri: Uri? = null
    var outputStream: OutputStream? = null
    var call: Call? = null
    var responseHolder: Response? = null

    // Result.success is returned from inside the try, so the code after it runs only when
    // something was thrown.
    val exception = try {
        // Stops before any network work if the coroutine is already cancelled.
        coroutineContext.ensureActive()
        // The no-cache header asks for a fresh copy on every attempt rather than a cached
        // response.
        val request = Request.Builder()
            .url(dictionaryId)
            .header("Cache-Control", "no-cache, no-store, must-revalidate")
            .build()

        call = downloader.client.newCall(request)
        responseHolder = downloader.execute(call)

        val response = responseHolder
        // HTTP errors return here and never reach the catch, so they are not retried; 500, 502,
        // 503 and 504 share one message, and any other code, such as 418, is placed into the
        // generic message.
        if (!response.isSuccessful) {
            response.close()
            val message = when (response.code) {
                403 -> context.getString(R.string.download_file_forbidden)
                404 -> context.getString(R.string.download_file_not_found)
                500, 502, 503, 504 -> context.getString(R.string.download_server_error)
                else -> context.getString(R.string.download_file_error, response.code)
            }
            return Result.failure(HttpStatusException(message, response.code))
        }

        coroutineContext.ensureActive()

        val body = response.body
        val isGzip = isGzipCheck(fileName)
        if (isGzip) {
            // A text body for a .gz file is an error page, not the archive
            val mediaType = body.contentType()
            if (mediaType?.type == "text") {
                response.close()
                val message =
                    context.getString(R.string.download_file_not_found)
                return Result.failure(DownloadException(Objects.requireNonNull(message)))
            }
        }

        // OkHttp reports -1 when the length is unknown, which turns off progress reporting and the
        // incomplete-size check below.
        val contentLength = body.contentLength()
        targetUri = cache.fetchInto(
            uri = sourceUri,
            targetName = fileName,
            createNewIfNeeded = true
        )

        if (targetUri == null) {
            // Let the cache clean up on the IO dispatcher, then try once more after a pause
            withContext(Dispatchers.IO) {
                cache.removeStaleFile(sourceUri, fileName)
            }
            delay(DictionaryDownloader.CREATE_FILE_RETRY_DELAY)
            targetUri = cache.fetchInto(
                uri = sourceUri,
                targetName = fileName,
                createNewIfNeeded = true
            )
            if (targetUri == null) {
                response.close()
                val message =
                    context.getString(R.string.download_failed_create_file, fileName)
                return Result.failure(IOException(message))
            }
        }

        // Mode "wt" truncates any bytes left by an earlier attempt before writing.
        outputStream = context.contentResolver.openOutputStream(targetUri, "wt")
        if (outputStream == null) {
            response.close()
            val message =
                context.getString(R.string.download_failed_open_output_stream, fileName)
            return Result.failure(IOException(message))
        }

        val dataBuffer = ByteArray(8192)
        var bytesRead: Int
        var totalBytesRead = 0L
        // Starting at -1 makes the first chunk report progress even when it rounds to 0 percent.
        var lastProgressPercent = -1

        // Yield to other coroutines after every 256 KiB written
        val progressReportInterval = 262144L
        var lastProgressUpdateAt = 0L

        outputStream.use { output ->
            body.source().inputStream().use { stream ->
                while (true) {
                    bytesRead = stream.read(dataBuffer)
                    if (bytesRead == -1) break
                    // Checked after every read, so cancellation stops the copy mid-stream and is
                    // handled by the cancellation branch below.
                    coroutineContext.ensureActive()

                    // totalBytesRead is still 0 only while the first chunk is handled, so the
                    // header is checked once.
                    if (isGzip && totalBytesRead == 0L) {
                        // The first chunk must start with the gzip magic bytes 0x1f 0x8b
                        if (bytesRead > 0 && !(bytesRead >= 2 && dataBuffer[0] == 0x1f.toByte() && dataBuffer[1] == 0x8b.toByte())) {
                            val message =
                                context.getString(R.string.download_file_not_found)
                            throw DownloadException(
                                Objects.requireNonNull(message)
                            )
                        }
                    }

                    output.write(dataBuffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // With contentLength 2,000,000 and 30,000 bytes read, progress is 0.015 and
                    // percent is 1; the listener fires only when the whole percent changes, and on
                    // every chunk once percent reaches 100.
                    if (contentLength > 0) {
                        val progress = totalBytesRead.toFloat() / contentLength
                        val percent = (progress * 100).toInt()
                        if (percent != lastProgressPercent || percent >= 100) {
                            listener(progress)
                            lastProgressPercent = percent
                        }
                    }

                    // This counter is separate from progress, so yielding still happens when
                    // contentLength is unknown; 262144 bytes is at least 32 reads of the 8192-byte
                    // buffer.
                    if (totalBytesRead - lastProgressUpdateAt >= progressReportInterval) {
                        lastProgressUpdateAt = totalBytesRead
                        yield()
                    }
                }
            }
        }

        response.close()

        // When the committed entry is null or not valid, the size checks are skipped and targetUri
        // is still returned as success.
        val downloadResult = cache.commitEntry(targetUri)

        if (downloadResult != null && downloadResult.isValid) {
            val fileSize = downloadResult.size()
            if (fileSize == 0L) {
                downloadResult.delete()
                val message =
                    context.getString(R.string.download_file_empty)
                return Result.failure(IOException(message))
            }

            // A body that ends short, for example 900 of 1000 declared bytes, is deleted and
            // reported as incomplete.
            if (contentLength > 0 && fileSize < contentLength) {
                downloadResult.delete()
                val message =
                    context.getString(R.string.download_file_incomplete)
                return Result.failure(IOException(message))
            }
        }

        return Result.success(targetUri)
    } catch (e: Exception) {
        e
    }

    // Releases whatever was opened before the failure, since the early returns and the use blocks
    // are bypassed on a throw.
    call?.cancel()
    responseHolder?.close()
    outputStream?.close()

    return when (exception) {
        is CancellationException -> {
            downloader.cleanupPartial(sourceUri, fileName)
            downloader.retryLater(targetUri, sourceUri, fileName)
            throw exception
        }

        is DownloadException -> {
            downloader.cleanupPartial(sourceUri, fileName)
            downloader.retryLater(targetUri, sourceUri, fileName)
            Result.failure(exception)
        }

        else -> {
            // A retry calls downloader.downloadFile with attempt + 1, so the Result returned is
            // the one from the last attempt in the chain.
            val isRetryable = isRetryable(exception)
            if (isRetryable && attempt < maxAttempts) {
                downloader.cleanupPartial(sourceUri, fileName)
                downloader.retryLater(targetUri, sourceUri, fileName)
                // Exponential backoff, capped at the maximum delay
                val backoff = minOf(
                    DictionaryDownloader.BASE_RETRY_DELAY * (1 shl attempt),
                    DictionaryDownloader.MAX_RETRY_DELAY
                )
                delay(backoff)
                return downloader.downloadFile(
                    dictionaryId,
                    sourceUri,
                    fileName,
                    listener,
                    maxAttempts,
                    attempt + 1
                )
            }
            Log.e("DictionaryDownloader", "Download failed for $dictionaryId", exception)
            downloader.cleanupPartial(sourceUri, fileName)
            downloader.retryLater(targetUri, sourceUri, fileName)
            // The first matching check picks the message, so an exception that is both a timeout
            // and a reset gets the timeout text; a SecurityException maps to the
            // no-write-permission message.
            val message = when {
                isTimeout(exception) -> context.getString(R.string.download_timeout)
                isConnectTimeout(exception) -> context.getString(R.string.download_connection_timeout)
                isConnectionReset(exception) -> context.getString(R.string.download_connection_reset)
                exception is SecurityException -> context.getString(R.string.download_no_write_permission)
                else -> context.getString(R.string.download_error)
            }
            Result.failure(IOException(message, exception))
        }
    }
}

/**
 * Locale.ROOT keeps the lowercase step the same on every device, so "DICT.GZ" also counts as gzip.
 */
private fun isGzipCheck(fileName: String): Boolean =
    fileName.lowercase(Locale.ROOT).endsWith(".gz")

/**
 * Typed checks run first, then a case-insensitive scan of the IOException message; a null message
 * becomes empty and matches nothing, so such an exception is not retried.
 */
private fun isRetryable(e: Exception): Boolean {
    if (isConnectionReset(e) || isTimeout(e) || isConnectTimeout(e)) {
        return true
    }
    return e is IOException && (e.message.orEmpty().let {
        it.contains("connection", ignoreCase = true) ||
                it.contains("connection reset", ignoreCase = true) ||
                it.contains("connection refused", ignoreCase = true) ||
                it.contains("network", ignoreCase = true) ||
                it.contains("unreachable", ignoreCase = true) ||
                it.contains("no route", ignoreCase = true) ||
                it.contains("broken pipe", ignoreCase = true) ||
                it.contains("ECONNRESET", ignoreCase = true) ||
                it.contains("ECONNREFUSED", ignoreCase = true) ||
                it.contains("ENETUNREACH", ignoreCase = true)
    })
}
