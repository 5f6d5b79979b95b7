package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/** A fetch into [folder]; [active] while it runs. */
class EntryRecord(val folder: Uri) {
	@Volatile
	var active = false
}

/** Receives the fraction of a fetch done. */
fun interface ProgressListener {
	fun onProgress(fraction: Float)
}

/**
 * What a fetch reports: the [headers] of its source, the [items] it wrote and its progress, which
 * marks [group] active and reaches [options]. [tag] is the merged lambda's id the caller passes.
 */
class FetchCallback(
	val headers: LinkedHashMap<Any?, Any?>,
	private val group: EntryRecord,
	val items: ArrayList<Any?>,
	private val options: ProgressListener,
	@Suppress("UNUSED_PARAMETER") tag: Int,
) {
	fun progress(fraction: Float) {
		// Any fraction below 1 counts as running, and reaching 1 marks the record idle before the
		// listener hears it.
		group.active = fraction < 1f
		options.onProgress(fraction)
	}
}

/** A suspend function's Result as it travels boxed through a continuation. */
class ResultWrapper(val value: Any?)

/** Fetches picked Uris into the folders of their records. */
class FileRepository(private val context: Context, private val cache: DiskCache) {
	/**
	 * Copies [uri], of MIME type [kind], into [group]'s folder as [name]. Written out: gives the
	 * Result's value (the file Uri or its failure) at once, or suspends and resumes [completion]
	 * with it boxed in a [ResultWrapper].
	 */
	fun fetch(group: EntryRecord, uri: Uri, name: String, kind: String, callback: FetchCallback, completion: Continuation): Any? {
		// The result is boxed so that a real value can never be mistaken for the suspended marker.
		val block: suspend () -> Any? = { ResultWrapper(copy(group, uri, name, kind, callback)) }
		val outcome = block.startCoroutineUninterceptedOrReturn(completion)
		// On an immediate return the box is opened here; after a suspension, completion receives
		// the box itself.
		return if (outcome === COROUTINE_SUSPENDED) outcome else (outcome as ResultWrapper).value
	}

	private suspend fun copy(group: EntryRecord, uri: Uri, name: String, kind: String, callback: FetchCallback): Any? =
		withContext(Dispatchers.IO) {
			val resolver = context.contentResolver
			try {
				callback.headers["name"] = name
				callback.headers["type"] = kind
				callback.progress(0f)
				val target = cache.fetchInto(group.folder, name, false) ?: throw IllegalStateException("Cannot create $name")
				resolver.openInputStream(uri).use { input ->
					resolver.openOutputStream(target, mode).use { output ->
						if (input == null || output == null) throw IllegalStateException("Cannot open $uri")
						val buffer = ByteArray(64 * 1024)
						while (true) {
							// Checked once per 64 KiB chunk, so cancelling stops the copy between
							// reads.
							coroutineContext.ensureActive()
							val n = input.read(buffer)
							if (n == -1) break
							output.write(buffer, 0, n)
						}
					}
				}
				callback.items.add(target)
				callback.progress(1f)
				target
			} catch (e: Exception) {
				// The record goes idle on every failure, cancellation included, since progress may
				// never reach 1.
				group.active = false
				// Cancellation is rethrown so the coroutine ends cancelled rather than returning a
				// failure value.
				if (e is CancellationException) throw e
				ResultThrower.createFailure(e)
			}
		}

	companion object {
		/** Mode the fetched file is written in: truncated first. */
		const val mode = "wt"
	}
}
