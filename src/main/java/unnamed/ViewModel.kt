package unnamed

import kotlin.reflect.KClass

/** A view model; clear clears it when its store drops it. */
abstract class ViewModel {
    /**
     * Empty by default, so a model holding nothing need not override it.
     */
    open fun clear() {
    }
}

/** The view models of one owner by key. */
class ViewModelStore {
    /**
     * LinkedHashMap keeps models in insertion order, so walking it visits them oldest first.
     */
    @JvmField
    val map = LinkedHashMap<String, ViewModel>()
}

/** The extras a factory creates a model with, by key. */
open class CreationExtras {
    @JvmField
    val map: MutableMap<Any, Any?> = LinkedHashMap()
}

/** Extras that start as a copy of initial and can be added to. */
class MutableCreationExtras(initial: CreationExtras) : CreationExtras() {
    init {
        // Copies the entries once; later puts here leave the map of initial unchanged.
        map.putAll(initial.map)
    }
}

/**
 * Creates view models. create from a KClass defaults to create from its Java class with the
 * extras, which defaults to create from the Java class alone; that one must be overridden by a
 * factory that ignores extras.
 */
interface ViewModelFactory {
    /**
     * Reached when neither create is overridden; a factory that uses extras overrides the
     * two-argument create.
     */
    fun create(modelClass: Class<*>): ViewModel =
        throw UnsupportedOperationException("This factory creates view models only from their extras.")

    fun create(modelClass: Class<*>, extras: CreationExtras): ViewModel = create(modelClass)

    fun create(modelClass: KClass<*>, extras: CreationExtras): ViewModel = create(modelClass.java, extras)
}

/**
 * A factory whose models keep saved state: the lifecycle and the saved-state registry a reused
 * model's state is attached to.
 */
abstract class SavedStateViewModelFactory : ViewModelFactory {
    @JvmField
    var lifecycle: Any? = null

    @JvmField
    var savedStateRegistry: Any? = null
}

/**
 * Re-attaches a reused model's saved state to registry under lifecycle; the models here keep no
 * saved-state handle, so there is nothing to attach.
 */
fun attachHandleIfNeeded(model: ViewModel?, registry: Any?, lifecycle: Any) {
}

/** A lock object; kind tells whose it is. */
class LockObject(@JvmField val kind: Int)
