/*
 * Keeps one Store per Uri in a concurrent map and runs reads and saves on the IO dispatcher.
 * getOrCreateEntry reuses a cached store only while it is open. Otherwise it makes the directory
 * at the Uri's path and caches a new FileStore in its place. awaitIdle polls a store until it
 * closes or ten 50 ms waits have passed, keeping its counter and store in a frame so it can resume
 * after each delay.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers

class DiskCache(mode: Int) {
	@JvmField
	val cache: ConcurrentHashMap<Any?, Any?>

	init {
		when (mode) {
			// Both branches create an empty map with the same default capacity of 16.
			1 -> cache = ConcurrentHashMap()
			else -> cache = ConcurrentHashMap(16)
		}
	}

	companion object {
		@JvmStatic
		fun readEntry(cache: DiskCache?, store: Store?, name: String?, continuation: ContinuationFrame?): Any? {
			return Coroutines.withContext(Dispatchers.IO, StoreReadTask(store, cache, name, null), continuation)
		}

		@JvmStatic
		fun readUri(uri: Uri?, continuation: Continuation?): Any? {
			return Coroutines.withContext(Dispatchers.IO, UriTask(uri, null), continuation)
		}
	}

	fun saveWithOption(uri: Uri?, fileName: String?, overwrite: Boolean, continuation: SuspendLambdaBase?): Any? {
		return Coroutines.withContext(Dispatchers.IO, FileCreator(fileName, uri, overwrite, this, null), continuation)
	}

	fun save(uri: Uri?, name: String?, continuation: SuspendLambdaBase?): Any? {
		return Coroutines.withContext(Dispatchers.IO, SaveTask(this, uri, name, null, 0), continuation)
	}

	fun getOrCreateEntry(uri: Uri): Store? {
		val cache = this.cache
		val store = cache[uri] as Store?
		if (store != null && store.isOpen()) {
			return store
		}
		val path = uri.path
		// A Uri without a path returns null and caches nothing.
		if (path == null) {
			return null
		}
		val file = File(path)
		// A missing path is created as a directory, with any missing parents, before it is
		// wrapped.
		if (!file.exists()) {
			file.mkdirs()
		}
		val fileStore = FileStore(file)
		// The new store replaces any closed store cached under the same Uri.
		cache[uri] = fileStore
		return fileStore
	}

	fun loadUri(uri: Uri?, continuation: Continuation?): Any? {
		return Coroutines.withContext(Dispatchers.IO, UriTask(this, uri, null), continuation)
	}

	fun awaitIdle(store: Store?, continuation: ContinuationFrame?): Any? {
		val frame: AwaitIdleFrame
		// A resumed frame has the high bit set in its label, and clearing that bit restores the
		// real label. Any other continuation gets a new frame.
		if (continuation is AwaitIdleFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = AwaitIdleFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		var current = store
		var attempt: Int
		if (label != 0) {
			if (label != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			val savedAttempt = frame.attempt
			val savedStore = frame.store
			ResultThrower.throwOnFailure(result)
			// The attempt is counted up on resume because the attempt++ inside the loop is skipped when
			// delay suspends.
			attempt = savedAttempt + 1
			current = savedStore
		} else {
			ResultThrower.throwOnFailure(result)
			attempt = 0
		}
		// Poll every 50 ms, at most 10 times, while the store stays open.
		while (current!!.isOpen() && attempt < 10) {
			val interval = 50L.toDuration(DurationUnit.MILLISECONDS)
			frame.store = current
			frame.attempt = attempt
			frame.label = 1
			val delayResult = Delays.delay(interval, frame)
			val suspended = SuspendState.COROUTINE_SUSPENDED
			if (delayResult === suspended) {
				return suspended
			}
			attempt++
		}
		return Unit
	}
}
