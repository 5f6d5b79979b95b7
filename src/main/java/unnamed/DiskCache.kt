package unnamed

import android.net.Uri
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers

/**
 * Both modes make an empty map; mode 1 uses the default capacity and any other mode asks for 16.
 */
class DiskCache2(mode: Int) {
	@JvmField
	val cache: ConcurrentHashMap<Any?, Any?>

	init {
		when (mode) {
			1 -> cache = ConcurrentHashMap()
			else -> cache = ConcurrentHashMap(16)
		}
	}

	companion object {
		@JvmStatic
		fun readEntry(i: DiskCache2?, q: Store?, s: String?, rw: ContinuationFrame?): Any? {
			val dispatcher = Dispatchers.Default
			return Coroutines.withContext(Dispatchers.IO, StoreReadTask(q, i, s, null), rw)
		}

		@JvmStatic
		fun readUri(uri: Uri?, rw: Continuation?): Any? {
			val dispatcher = Dispatchers.Default
			return Coroutines.withContext(Dispatchers.IO, UriTask(uri, null), rw)
		}
	}

	fun saveWithOption(uri: Uri?, s: String?, z: Boolean, wg: SuspendLambdaBase?): Any? {
		val dispatcher = Dispatchers.Default
		return Coroutines.withContext(Dispatchers.IO, FileCreator(s, uri, z, this, null), wg)
	}

	fun save(uri: Uri?, s: String?, wg: SuspendLambdaBase?): Any? {
		val dispatcher = Dispatchers.Default
		return Coroutines.withContext(Dispatchers.IO, SaveTask(this, uri, s, null, 0), wg)
	}

	fun getOrCreateEntry(uri: Uri): Store? {
		val a = this.cache
		// An open cached store is reused; a closed or missing one is replaced.
		val q = a[uri] as Store?
		if (q != null && q.isOpen()) {
			return q
		}
		val path = uri.path
		if (path == null) {
			// Without a file path, such as for a non-file URI, no store is made.
			return null
		}
		val file = File(path)
		if (!file.exists()) {
			// The directory is created on demand, and any mkdirs failure is left for FileStore to
			// meet.
			file.mkdirs()
		}
		val pv = FileStore(file)
		a[uri] = pv
		return pv
	}

	fun loadUri(uri: Uri?, Continuation: Continuation?): Any? {
		val dispatcher = Dispatchers.Default
		return Coroutines.withContext(Dispatchers.IO, UriTask(this, uri, null), Continuation)
	}

	/**
	 * Waits at most 10 * 50 ms, that is 500 ms, for the store to close, then returns Unit whether
	 * it closed or not.
	 */
	fun awaitIdle(i: Store?, rw: ContinuationFrame?): Any? {
		val cg: AwaitIdleFrame
		if (rw is AwaitIdleFrame && (rw.label and Int.MIN_VALUE) != 0) {
			cg = rw
			cg.label = cg.label - Int.MIN_VALUE
		} else {
			cg = AwaitIdleFrame(this, rw)
		}
		val k = cg.result
		val m = cg.label
		var store = i
		var i1: Int
		if (m != 0) {
			if (m != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			val j = cg.attempt
			val i2 = cg.store
			ResultThrower.throwOnFailure(k)
			// The attempt is counted up on resume because the i1++ inside the loop is skipped when
			// delay suspends.
			i1 = j + 1
			store = i2
		} else {
			ResultThrower.throwOnFailure(k)
			i1 = 0
		}
		// Poll every 50 ms, at most 10 times, while the store stays open.
		while (store!!.isOpen() && i1 < 10) {
			val g = Duration.Companion
			val h0 = 50L.toDuration(DurationUnit.MILLISECONDS)
			cg.store = store
			cg.attempt = i1
			cg.label = 1
			val o = Delays.delay(h0, cg)
			val suspended = SuspendState.COROUTINE_SUSPENDED
			if (o === suspended) {
				return suspended
			}
			i1++
		}
		return Unit
	}
}
