package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** A suspend loader as it is invoked, with its continuation as the one argument. */
typealias SuspendFunction1 = (Any?) -> Any?

class LruCache2(mode: Int) {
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
	 * The high 32 bits of l1 are the first float and the low 32 bits the second, both stamped with
	 * time l.
	 */
	fun addPoint(l: Long, l1: Long) {
		(primary as AxisTracker).addSample(l, Float.fromBits((l1 shr 32).toInt()))
		(secondary as AxisTracker).addSample(l, Float.fromBits((l1 and 0xffffffffL).toInt()))
	}

	fun containsKey(i: String?, rw: ContinuationFrame?): Any? {
		val da: ContainsKeyFrame
		if (rw is ContainsKeyFrame && (rw.label and Int.MIN_VALUE) != 0) {
			da = rw
			da.label = da.label - Int.MIN_VALUE
		} else {
			da = ContainsKeyFrame(this, rw)
		}
		val k = da.result
		val m = da.label
		var key = i
		val j: AsyncLock
		if (m != 0) {
			if (m != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			j = da.lock
			val i1 = da.key
			ResultThrower.throwOnFailure(k)
			key = i1
		} else {
			ResultThrower.throwOnFailure(k)
			j = primary as AsyncLock
			da.key = key
			da.lock = j
			da.label = 1
			val o = j.lock(da)
			val suspended = SuspendState.COROUTINE_SUSPENDED
			if (o === suspended) {
				return suspended
			}
		}
		// The lock is held from the resume point on, and the finally block releases it on both
		// return and throw.
		try {
			return (secondary as LinkedHashMap<Any?, Any?>).containsKey(key)
		} finally {
			j.unlock(null)
		}
	}

	/**
	 * Steps: look up under the lock, load with the lock released, then store under the lock again;
	 * label 1, 2 or 3 marks a resume after the matching suspension.
	 */
	fun getOrLoad(i: String?, ll: SuspendFunction1?, rw: Continuation?): Any? {
		val map = this.secondary as LinkedHashMap<Any?, Any?>
		var lock = this.primary as AsyncLock
		val ea: LoadFrame
		if (rw is LoadFrame && (rw.label and Int.MIN_VALUE) != 0) {
			ea = rw
			ea.label = ea.label - Int.MIN_VALUE
		} else {
			ea = LoadFrame(this, rw)
		}
		var n = ea.result
		val p = ea.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		var m: Long = 0L
		var k: CachedPayload? = null
		var i1: String? = null
		stored@ do {
			loaded@ do {
				val k1: AsyncLock
				val j: SuspendFunction1?
				if (p != 0) {
					if (p != 1) {
						if (p != 2) {
							if (p == 3) {
								m = ea.size
								lock = ea.lock
								k = ea.pending as CachedPayload?
								i1 = ea.key
								ResultThrower.throwOnFailure(n)
								break@stored
							}
							ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
							return null
						}
						i1 = ea.key
						ResultThrower.throwOnFailure(n)
						break@loaded
					}
					k1 = ea.pending as AsyncLock
					j = ea.loader as SuspendFunction1?
					i1 = ea.key
					ResultThrower.throwOnFailure(n)
				} else {
					ResultThrower.throwOnFailure(n)
					i1 = i
					ea.key = i
					ea.loader = ll
					ea.pending = lock
					ea.label = 1
					if (lock.lock(ea) === suspended) {
						return suspended
					}
					j = ll
					k1 = lock
				}
				try {
					val ca = map[i1] as CacheEntry?
					if (ca != null) {
						return ca.value
					}
				} finally {
					// The lock is released before the loader runs, so concurrent callers may load
					// the same key twice; the second lookup settles which result wins.
					k1.unlock(null)
				}
				ea.key = i1
				ea.loader = null
				ea.pending = null
				ea.label = 2
				n = j!!.invoke(ea)
				if (n === suspended) {
					return suspended
				}
			} while (false)
			k = n as CachedPayload
			// Rough memory estimate of the loaded payload.
			val l = k.offsets.size * 4L
			val l1 = k.positions.size * 8L + l
			val e = k.keys
			var l2 = 0L
			for (s in e) {
				l2 += s.length * 2L + 40L
			}
			m = l1 + l2
			ea.key = i1
			ea.loader = null
			ea.pending = k
			ea.lock = lock
			ea.size = m
			ea.label = 3
			if (lock.lock(ea) === suspended) {
				return suspended
			}
		} while (false)
		try {
			val ca = map[i1] as CacheEntry?
			if (ca != null) {
				val a = ca.value
				if (a != null) {
					return a
				}
			}
			addEntry(i1, k, m)
		} finally {
			lock.unlock(null)
		}
		return k
	}

	fun addEntry(s: String?, ks: CachedPayload?, l: Long) {
		val map = this.secondary as LinkedHashMap<Any?, Any?>
		val ca = map[s] as CacheEntry?
		if (ca != null) {
			size -= ca.byteSize
			val removed = map.remove(s) as CacheEntry?
		}
		map[s] = CacheEntry(ks, l)
		size += l
		// Evict the least recently used entries while over 64 MiB.
		while (size > 67108864L && !map.isEmpty()) {
			val set = map.entries
			val entry = set.firstOrNull()
			if (entry == null) {
				break
			}
			val key = entry.key as String?
			if (key == null) {
				break
			}
			val ca2 = map.remove(key) as CacheEntry?
			if (ca2 == null) {
				break
			}
			size -= ca2.byteSize
		}
	}
}

/** [LruCache2.getOrLoad] for Kotlin callers, with the loader as a suspend function. */
@Suppress("UNCHECKED_CAST")
suspend fun LruCache2.getOrLoad(key: String, loader: suspend () -> IndexBlock): IndexBlock =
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
