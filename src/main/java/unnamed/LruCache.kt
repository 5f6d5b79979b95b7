package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A suspend loader as it is invoked, with its continuation as the one argument. */
typealias SuspendFunction1 = (Any?) -> Any?

class SizedCache(mode: Int) {
	@JvmField
	var size: Long = 0L

	@JvmField
	val primary: Any

	@JvmField
	val secondary: Any

	init {
		// Mode 1 holds a lock and an access-ordered map; any other mode holds two axis trackers.
		when (mode) {
			1 -> {
				primary = AsyncLock()
				// With accessOrder set to true, the map's first entry is always the least recently
				// used one, which is what eviction relies on.
				secondary = LinkedHashMap<Any?, Any?>(8, 0.75f, true)
			}
			else -> {
				primary = AxisTracker()
				secondary = AxisTracker()
			}
		}
	}

	/** Mode 1's map of key to [CacheEntry], least recently used first. */
	@Suppress("UNCHECKED_CAST")
	val entries: LinkedHashMap<String?, CacheEntry>
		get() = secondary as LinkedHashMap<String?, CacheEntry>

	/** Mode 1's estimated bytes held. */
	var totalSize: Long
		get() = size
		set(value) {
			size = value
		}

	/**
	 * The high 32 bits of packed are the first float and the low 32 bits the second, both stamped
	 * with time.
	 */
	fun addPoint(time: Long, packed: Long) {
		(primary as AxisTracker).addSample(time, Float.fromBits((packed shr 32).toInt()))
		(secondary as AxisTracker).addSample(time, Float.fromBits((packed and 0xffffffffL).toInt()))
	}

	fun containsKey(key: String?, continuation: ContinuationFrame?): Any? {
		val frame: ContainsKeyFrame
		if (continuation is ContainsKeyFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = ContainsKeyFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		var lookupKey = key
		val lock: AsyncLock
		if (label != 0) {
			if (label != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			lock = frame.lock
			val savedKey = frame.key
			ResultThrower.throwOnFailure(result)
			lookupKey = savedKey
		} else {
			ResultThrower.throwOnFailure(result)
			lock = primary as AsyncLock
			frame.key = lookupKey
			frame.lock = lock
			frame.label = 1
			val lockResult = lock.lock(frame)
			val suspended = SuspendState.COROUTINE_SUSPENDED
			if (lockResult === suspended) {
				return suspended
			}
		}
		// The lock is held from the resume point on, and the finally block releases it on both
		// return and throw.
		try {
			return (secondary as LinkedHashMap<Any?, Any?>).containsKey(lookupKey)
		} finally {
			lock.unlock(null)
		}
	}

	/**
	 * Steps: look up under the lock, load with the lock released, then store under the lock again;
	 * label 1, 2 or 3 marks a resume after the matching suspension.
	 */
	fun getOrLoad(key: String?, loader: SuspendFunction1?, continuation: Continuation?): Any? {
		val map = this.secondary as LinkedHashMap<Any?, Any?>
		var lock = this.primary as AsyncLock
		val frame: LoadFrame
		if (continuation is LoadFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = LoadFrame(this, continuation)
		}
		var result = frame.result
		val label = frame.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		var byteSize: Long = 0L
		var payload: CachedPayload? = null
		var currentKey: String? = null
		stored@ do {
			loaded@ do {
				val heldLock: AsyncLock
				val load: SuspendFunction1?
				if (label != 0) {
					if (label != 1) {
						if (label != 2) {
							if (label == 3) {
								byteSize = frame.size
								lock = frame.lock
								payload = frame.pending as CachedPayload?
								currentKey = frame.key
								ResultThrower.throwOnFailure(result)
								break@stored
							}
							ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
							return null
						}
						currentKey = frame.key
						ResultThrower.throwOnFailure(result)
						break@loaded
					}
					heldLock = frame.pending as AsyncLock
					load = frame.loader as SuspendFunction1?
					currentKey = frame.key
					ResultThrower.throwOnFailure(result)
				} else {
					ResultThrower.throwOnFailure(result)
					currentKey = key
					frame.key = key
					frame.loader = loader
					frame.pending = lock
					frame.label = 1
					if (lock.lock(frame) === suspended) {
						return suspended
					}
					load = loader
					heldLock = lock
				}
				try {
					val entry = map[currentKey] as CacheEntry?
					if (entry != null) {
						return entry.value
					}
				} finally {
					// The lock is released before the loader runs, so concurrent callers may load
					// the same key twice; the second lookup settles which result wins.
					heldLock.unlock(null)
				}
				frame.key = currentKey
				frame.loader = null
				frame.pending = null
				frame.label = 2
				result = load!!.invoke(frame)
				if (result === suspended) {
					return suspended
				}
			} while (false)
			payload = result as CachedPayload
			// Rough memory estimate of the loaded payload.
			val offsetBytes = payload.offsets.size * 4L
			val arrayBytes = payload.positions.size * 8L + offsetBytes
			var keyBytes = 0L
			for (k in payload.keys) {
				keyBytes += k.length * 2L + 40L
			}
			byteSize = arrayBytes + keyBytes
			frame.key = currentKey
			frame.loader = null
			frame.pending = payload
			frame.lock = lock
			frame.size = byteSize
			frame.label = 3
			if (lock.lock(frame) === suspended) {
				return suspended
			}
		} while (false)
		try {
			val entry = map[currentKey] as CacheEntry?
			if (entry != null) {
				val value = entry.value
				if (value != null) {
					return value
				}
			}
			addEntry(currentKey, payload, byteSize)
		} finally {
			lock.unlock(null)
		}
		return payload
	}

	fun addEntry(key: String?, payload: CachedPayload?, byteSize: Long) {
		val map = this.secondary as LinkedHashMap<Any?, Any?>
		val existing = map[key] as CacheEntry?
		if (existing != null) {
			size -= existing.byteSize
			map.remove(key)
		}
		map[key] = CacheEntry(payload, byteSize)
		size += byteSize
		// Evict the least recently used entries while over 64 MiB.
		while (size > 67108864L && !map.isEmpty()) {
			val entry = map.entries.firstOrNull()
			if (entry == null) {
				break
			}
			val oldestKey = entry.key as String?
			if (oldestKey == null) {
				break
			}
			val evicted = map.remove(oldestKey) as CacheEntry?
			if (evicted == null) {
				break
			}
			size -= evicted.byteSize
		}
	}
}

/** [SizedCache.getOrLoad] for Kotlin callers, with the loader as a suspend function. */
@Suppress("UNCHECKED_CAST")
suspend fun SizedCache.getOrLoad(key: String, loader: suspend () -> IndexBlock): IndexBlock =
	suspendCoroutineUninterceptedOrReturn<Any?> { getOrLoad(key, loader as SuspendFunction1, it) } as IndexBlock

/** A cached value and its estimated size in bytes. */
class CacheEntry(@JvmField val value: Any?, @JvmField val byteSize: Long)

/**
 * A kotlinx Mutex for the written-out state machines: lock takes the continuation, and runLocked
 * runs block (a suspend function given its continuation) holding the lock.
 */
class AsyncLock private constructor(private val mutex: Mutex) : Mutex by mutex {
	constructor() : this(Mutex())

	fun lock(continuation: Continuation): Any? =
		(suspend { mutex.lock() }).startCoroutineUninterceptedOrReturn(continuation)

	fun runLocked(block: (Continuation) -> Any?, continuation: Continuation): Any? =
		(suspend { mutex.withLock { suspendCoroutineUninterceptedOrReturn { block(it) } } })
			.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * A map that keeps entries in order of use, least recent first, with at most [maxEntries] of
 * them (none when 0 or less); [trim] drops the oldest on memory pressure.
 */
class LruCache<K, V>(private val maxEntries: Int) {
	private val map = LinkedHashMap<K, V>(16, 0.75f, true)

	@Synchronized
	fun get(key: K): V? = map[key]

	@Synchronized
	fun put(key: K, value: V) {
		map[key] = value
		if (maxEntries > 0) {
			while (map.size > maxEntries) map.remove(map.keys.first())
		}
	}

	/** Level 80 and above empties the cache, 20 and above drops half, 15 and above a quarter. */
	@Synchronized
	fun trim(level: Int) {
		val drop = when {
			level >= 80 -> map.size
			level >= 20 -> map.size / 2
			level >= 15 -> map.size / 4
			else -> 0
		}
		map.keys.take(drop).forEach { map.remove(it) }
	}
}
