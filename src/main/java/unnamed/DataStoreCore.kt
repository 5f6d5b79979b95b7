package unnamed

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UTFDataFormatException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.sync.withLock

// The app's preferences store (a single-process DataStore) under the names its written-out parts use.
typealias StoreCore = DataStoreCore
typealias ProbeBridge = DataStoreCore

/**
 * A preferences file kept in memory: [data] reads it once and then follows every write, and
 * [updateData] transforms it under the write lock. A write goes to a file beside it that is then
 * renamed over it, so a read sees the old contents or the new, never a part.
 */
class DataStoreCore(file: File) : DataStoreImpl() {
	@JvmField
	val connection = FileConnection(file)

	@JvmField
	val coordinator = Coordinator()

	/** The cached state, as update notifications (SuspendDispatcher kind 5) read it. */
	val cache: DataStoreCore
		get() = this

	/**
	 * Null until a first read or write caches a state.
	 */
	fun currentState(): Any? = inMemoryCache.value

	/**
	 * The stored preferences. The first collection reads the file; a failed read is thrown to the
	 * collector and tried again by the next one.
	 */
	val data: Flow<Any?> = flow {
		// Anything but a data state, null at first, means nothing has been read yet.
		if (inMemoryCache.value !is DataState) {
			// The read gives a pair whose first value is the state.
			inMemoryCache.tryUpdate((tryLock(RetryProbeCoroutine(this@DataStoreCore, coordinator.getVersion(), 0)) as Pair<*, *>).first)
		}
		// filterNotNull hides the initial null. Each collector then follows the latest cached
		// state.
		emitAll(inMemoryCache.filterNotNull().through(3))
	}

	/** [data] passed through each SuspendOperation kind in turn (5 the theme's name, 13 its ThemeMode...). */
	fun read(vararg kinds: Int): Flow<Any?> = kinds.fold(data) { flow, kind -> flow.through(kind) }

	/**
	 * Reads the file, the write lock held or not, and caches what it read. A corrupt file is
	 * replaced by empty preferences as [DataStoreTask]'s reread does, under the write lock.
	 */
	suspend fun readState(locked: Boolean): VersionedData {
		val state = try {
			// With the lock held, the file is read directly at the current version.
			if (locked) VersionedData(connection.readScope(ReadDataBlock(3, null)), coordinator.getVersion())
			else tryLock(RetryProbeCoroutine(this, coordinator.getVersion(), 1)) as VersionedData
		} catch (e: StoreCorruptionException) {
			// value starts as empty preferences. The reread stores it and sets version.
			val value = ResultHolder()
			value.value = emptyMap<String, Any?>()
			val version = ResultHolder()
			val reread = DataStoreTask(value, this, version)
			// The lock is not taken again when already held, since waiting on it would then never
			// end.
			if (locked) reread.run() else writeLock().withLock { reread.run() }
			VersionedData(value.value, version.value as Int)
		}
		// A newer cached version is kept over this read.
		inMemoryCache.tryUpdate(state)
		return state
	}

	override fun readDataOrHandleCorruption(hasWriteLock: Boolean, continuation: Continuation): Any? =
		callSuspend(continuation) { readState(hasWriteLock) }

	/** Stores transform's result of the preferences, one update at a time; gives the new preferences. */
	suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
		writeLock().withLock { DataStoreTask(this, coroutineContext, transform).run() }

	/** Stores change's result of the value under [key]. */
	suspend fun update(key: String, change: (Any?) -> Any?) {
		// Copies the snapshot with key's new value. The other entries stay.
		updateData { (it as PreferenceSnapshot) + (key to change(it[key])) }
	}

	/** Stores a boolean setting (AppearanceUpdate kind 1), for a caller that passes its continuation. */
	fun setFlag(key: String?, value: Boolean, continuation: Continuation): Any? =
		callSuspend(continuation) { update(key!!) { value } }

	/** Writes [value] and gives the data's new version; [updateCache] caches it as well. */
	suspend fun writeData(value: Any?, updateCache: Boolean): Int {
		val file = connection.file
		// Creates missing folders. Its result is ignored.
		file.parentFile?.mkdirs()
		// Written beside the file so the rename replaces it in one step.
		val scratch = File(file.path + ".tmp")
		DataStoreTask(FileConnection(scratch), value).run()
		// A failed rename leaves the old file in place and the version unchanged.
		if (!scratch.renameTo(file)) throw IOException("Unable to rename $scratch to $file")
		// Raised only after the rename, so the version never counts an unfinished write.
		val version = coordinator.next()
		// With updateCache false, the cache is left as it was.
		if (updateCache) inMemoryCache.tryUpdate(VersionedData(value, version))
		return version
	}

	/** Runs block, telling it whether the write lock could be taken at once, and frees the lock after. */
	private suspend fun tryLock(block: suspend (Boolean) -> Any): Any {
		// tryLock never waits. block learns whether the lock is held.
		val locked = writeLock().tryLock()
		try {
			return block(locked)
		} finally {
			// Freed only if taken here, so another holder's lock is never released.
			if (locked) writeLock().unlock()
		}
	}

	/** The version of the stored data, raised by each write. */
	class Coordinator {
		/**
		 * Starts at 0, the version before any write.
		 */
		private val version = AtomicInteger()

		fun getVersion(): Int = version.get()

		/**
		 * Atomic, so concurrent writes get different versions.
		 */
		fun next(): Int = version.incrementAndGet()
	}

	private fun Flow<Any?>.through(kind: Int): Flow<Any?> = transform { value ->
		SuspendOperation(object : SuspendFunction {
			// emit goes to this transform's collector, so each kind's output feeds the next stage.
			override suspend fun invoke(obj: Any?) = emit(obj)
		}, kind).invoke(value)
	}
}

/** The store's file; [readScope] runs a read on it. */
class FileConnection(@JvmField val file: File) {
	fun readScope(block: ReadDataBlock): Any? = block(this)
}

/** A read of a connection's file (kind 3, the only one): its preferences, none when there is no file yet. */
class ReadDataBlock(kind: Int, captured: Any?) : (FileConnection) -> Any? {
	/**
	 * A missing file reads as empty preferences, not as corruption.
	 */
	override fun invoke(connection: FileConnection): Any? =
		if (connection.file.exists()) connection.file.inputStream().use { StoreSerializer.readFrom(it) } else emptyMap<String, Any?>()
}

/**
 * The preferences file's format, in DataOutput's encoding: the number of entries, then for each its
 * key, a type byte (0 Boolean, 1 String, 2 Set of Strings) and the value. Anything else, trailing
 * bytes included, is corruption.
 */
object StoreSerializer {
	fun writeTo(value: Any?, output: OutputStream) {
		val out = DataOutputStream(output)
		val preferences = value as PreferenceSnapshot
		// The entry count comes first, as readFrom expects.
		out.writeInt(preferences.size)
		for ((key, item) in preferences) {
			// writeUTF writes a 2-byte length, then modified UTF-8. A string over 65535 encoded
			// bytes throws UTFDataFormatException.
			out.writeUTF(key)
			when (item) {
				is Boolean -> {
					out.writeByte(0)
					out.writeBoolean(item)
				}
				is String -> {
					out.writeByte(1)
					out.writeUTF(item)
				}
				else -> {
					// Any other type must be a Set of Strings, or the cast fails.
					val set = item as Set<*>
					out.writeByte(2)
					out.writeInt(set.size)
					for (element in set) out.writeUTF(element as String)
				}
			}
		}
		// Flushes without closing. output stays the caller's to close.
		out.flush()
	}

	fun readFrom(input: InputStream): PreferenceSnapshot {
		// Buffered because DataInputStream reads many single bytes.
		val data = DataInputStream(input.buffered())
		try {
			val preferences = LinkedHashMap<String, Any?>()
			// A negative count is corruption. A count beyond the data ends in EOFException.
			repeat(count(data)) {
				val key = data.readUTF()
				preferences[key] = when (data.readByte().toInt()) {
					0 -> data.readBoolean()
					1 -> data.readUTF()
					// Duplicate elements collapse into one in the set.
					2 -> List(count(data)) { data.readUTF() }.toSet()
					else -> throw StoreCorruptionException("Unknown value type under $key", null)
				}
			}
			// The stream must end here. Any further byte means the file is corrupt.
			if (data.read() != -1) throw StoreCorruptionException("Bytes after the last preference", null)
			return preferences
		} catch (e: EOFException) {
			throw StoreCorruptionException("The preferences end too soon", e)
		} catch (e: UTFDataFormatException) {
			throw StoreCorruptionException("A preference is not valid text", e)
		}
	}

	private fun count(data: DataInputStream): Int =
		data.readInt().also { if (it < 0) throw StoreCorruptionException("A negative count", null) }
}

/** An output stream whose close leaves the stream under it open (the file is synced after). */
class OutputStreamWrapper(stream: OutputStream) : FilterOutputStream(stream) {
	/**
	 * Writes the whole range in one call, instead of FilterOutputStream's byte-by-byte default.
	 */
	override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)

	/**
	 * Only flushes, so the stream underneath can still be synced and closed by its owner.
	 */
	override fun close() = flush()
}

/** The store's file cannot be parsed. */
class StoreCorruptionException(message: String, cause: Throwable?) : IOException(message, cause)

object StoreFileErrors {
	/** The error for a store file that cannot be opened for writing, naming its folder. */
	fun fromFileNotFound(parent: String?, e: FileNotFoundException): Throwable =
		FileNotFoundException("The store's folder $parent is missing or cannot be written").apply { initCause(e) }
}
