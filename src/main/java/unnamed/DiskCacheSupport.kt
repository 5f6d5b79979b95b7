package unnamed

import android.net.Uri
import java.io.File
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

/** kotlinx's delay and awaitCancellation for a caller that passes its continuation itself. */
object Delays {
	fun delay(duration: Duration, continuation: Continuation): Any? =
		callSuspend(continuation) { kotlinx.coroutines.delay(duration) }

	/**
	 * Gives COROUTINE_SUSPENDED while the delay runs, and the passed continuation is resumed when
	 * it ends.
	 */
	@JvmStatic
	@Suppress("UNCHECKED_CAST")
	fun delay(timeMillis: Long, continuation: Continuation): Any? =
		(suspend { kotlinx.coroutines.delay(timeMillis) }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

	/**
	 * Never completes normally: it suspends, and the continuation is resumed only with a
	 * cancellation.
	 */
	@JvmStatic
	@Suppress("UNCHECKED_CAST")
	fun awaitCancellation(continuation: Continuation): Any? =
		(suspend { kotlinx.coroutines.awaitCancellation() }).startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Nothing>)
}

/** A folder that DiskCache keeps open. */
interface Store {
	fun isOpen(): Boolean
}

/** A folder on the file system; it stays open while the directory exists. */
class FileStore(val dir: File) : Store {
	/**
	 * A directory that was deleted, or replaced by a plain file, counts as closed.
	 */
	override fun isOpen(): Boolean = dir.isDirectory
}

/** The files of the folder [uri] when a cache is given, otherwise the file behind [uri]. */
class UriTask(private val cache: DiskCache?, private val uri: Uri?) : suspend (CoroutineScope) -> Any? {
	constructor(uri: Uri?, completion: Continuation?) : this(null, uri)
	constructor(cache: DiskCache, uri: Uri?, completion: Continuation?) : this(cache, uri)

	override suspend fun invoke(scope: CoroutineScope): Any? {
		// A null uri gives null and touches neither the cache nor DiskCache.
		val target = uri ?: return null
		return if (cache != null) cache.deleteEntry(target) else DiskCache.deleteUri(target)
	}
}

/** The file [name] of the folder [uri]. */
class SaveTask(private val cache: DiskCache, private val uri: Uri?, private val name: String?, completion: Continuation?, kind: Int) :
	suspend (CoroutineScope) -> Any? {
	/**
	 * A null name gives null, and nothing is prefetched.
	 */
	override suspend fun invoke(scope: CoroutineScope): Any? = name?.let { cache.prefetch(uri, it) }
}

/** The file [name] of an open [store]. */
class StoreReadTask(private val store: Store?, cache: DiskCache?, private val name: String?, completion: Continuation?) :
	suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? {
		// Only a FileStore has a directory. Any other store, or none, gives null.
		val folder = store as? FileStore ?: return null
		// The cache argument is not kept. The file is made from the directory and the name without
		// checking that it exists.
		return name?.let { CachedFile(File(folder.dir, it)) }
	}
}
