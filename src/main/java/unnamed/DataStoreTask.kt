/*
 * Bundles three kinds of suspending DataStore work in one class, selected by a kind code that each
 * public constructor fixes; run dispatches on it and casts the untyped fields back. Rereading
 * fills one holder from the connection and the other with the coordinator version, and writes the
 * held value instead on StoreCorruptionException. Updating runs the transform on the given context
 * and writes only a changed result. File writing serializes a value and syncs it.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DataStoreTask private constructor(
	private val kind: Int,
	private val store: Any?,
	private val holder: Any?,
	private val extra: Any?,
) {
	constructor(holder: ResultHolder, store: DataStoreCore, counter: ResultHolder) :
		this(KIND_REREAD, store, holder, counter)

	constructor(store: DataStoreCore, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
		this(KIND_UPDATE, store, context, transform)

	constructor(connection: FileConnection, value: Any?) :
		this(KIND_WRITE_FILE, connection, null, value)

	suspend fun run(): Any? =
		when (kind) {
			KIND_REREAD -> runReread()
			KIND_UPDATE -> runUpdate()
			else -> runWriteFile()
		}

	private suspend fun runReread() {
		val dataStore = store as DataStoreCore
		val dataHolder = holder as ResultHolder
		val task = extra as ResultHolder
		try {
			dataHolder.value = dataStore.connection.readScope(ReadDataBlock(3, null))
			task.value = dataStore.coordinator.getVersion()
		} catch (e: StoreCorruptionException) {
			// Still unreadable: replace the stored contents with the held value
			task.value = dataStore.writeData(dataHolder.value, true)
		}
	}

	private suspend fun runUpdate(): Any? {
		val dataStore = store as DataStoreCore
		val context = holder as CoroutineContext
		@Suppress("UNCHECKED_CAST")
		val transform = extra as suspend (Any?) -> Any?
		val state = dataStore.readState(true)
		val newValue = withContext(context) { transform(state.value) }
		// A hash that differs from the one recorded when the state was read means the transform
		// changed that value in place, which is rejected.
		if (state.value.hashCode() != state.valueHash) {
			error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
		}
		// Equal results skip the write but are still returned.
		if (state.value != newValue) {
			dataStore.writeData(newValue, true)
		}
		return newValue
	}

	private suspend fun runWriteFile() {
		val file = (store as FileConnection).file
		try {
			FileOutputStream(file).use { stream ->
				StoreSerializer.writeTo(extra, OutputStreamWrapper(stream))
				// Forces the bytes to the device before use closes the stream.
				stream.fd.sync()
			}
		} catch (e: FileNotFoundException) {
			throw StoreFileErrors.fromFileNotFound(file.parent, e)
		}
	}

	private companion object {
		const val KIND_REREAD = 0
		const val KIND_UPDATE = 1
		const val KIND_WRITE_FILE = 2
	}
}
