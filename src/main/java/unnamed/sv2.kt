package unnamed

import kotlin.reflect.KClass

/** A view model; b clears it when its store drops it. */
abstract class sv2 {
    open fun b() {
    }
}

/** The view models of one owner by key. */
class yv2 {
    @JvmField
    val a = LinkedHashMap<String, sv2>()
}

/** The extras a factory creates a model with, by key. */
open class hy {
    @JvmField
    val a: MutableMap<Any, Any?> = LinkedHashMap()
}

/** Extras that start as a copy of initial and can be added to. */
class xc1(initial: hy) : hy() {
    init {
        a.putAll(initial.a)
    }
}

/**
 * Creates view models. c (from a KClass) defaults to b (from its Java class with the extras),
 * which defaults to a (from the Java class alone); a must be overridden by a factory that
 * ignores extras.
 */
interface wv2 {
    fun a(modelClass: Class<*>): sv2 =
        throw UnsupportedOperationException("This factory creates view models only from their extras.")

    fun b(modelClass: Class<*>, extras: hy): sv2 = a(modelClass)

    fun c(modelClass: KClass<*>, extras: hy): sv2 = b(modelClass.java, extras)
}

/**
 * A factory whose models keep saved state: d is the lifecycle and e the saved-state registry a
 * reused model's state is attached to.
 */
abstract class h12 : wv2 {
    @JvmField
    var d: Any? = null

    @JvmField
    var e: Any? = null
}

/** A lock object; kind tells whose it is. */
class xw1(@JvmField val kind: Int)
