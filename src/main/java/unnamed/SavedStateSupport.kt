package unnamed

import android.os.Bundle
import android.os.Parcelable
import com.example.research.MainActivity
import java.io.Serializable

/** Writes a bundle of the state it keeps (androidx SavedStateRegistry.SavedStateProvider). */
interface SavedStateProvider {
	fun saveState(): Bundle
}

/**
 * An activity's saved state (androidx SavedStateRegistry): the bundle it was restored from,
 * whose keys are consumed once, and the providers that write the next one.
 */
class SavedStateRegistry(private val restored: Bundle?) {
	private val providers = LinkedHashMap<String, SavedStateProvider>()

	/**
	 * Each key is handed out once. It is removed after reading, so a second call returns null. The
	 * result is null when nothing was restored.
	 */
	fun consumeRestoredState(key: String): Bundle? {
		val state = restored?.getBundle(key)
		restored?.remove(key)
		return state
	}

	fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
		// A later provider under the same key replaces the earlier one.
		providers[key] = provider
	}

	/** Puts every provider's state into [outState] under its key. */
	fun performSave(outState: Bundle) {
		// Providers are written in registration order, and each bundle replaces anything already
		// under its key in outState.
		for ((key, provider) in providers) outState.putBundle(key, provider.saveState())
	}
}

/** The values a state handle starts from. */
open class SavedValues(@JvmField val values: Map<String, Any?>)

object EmptyValues : SavedValues(emptyMap())

/** The classes a saved-state value may have, as a Bundle can hold them. */
object SavedStateTypes {
	@JvmField
	val acceptedClasses: ArrayList<Class<*>> = arrayListOf(
		Boolean::class.javaObjectType, BooleanArray::class.java, Double::class.javaObjectType, DoubleArray::class.java,
		Int::class.javaObjectType, IntArray::class.java, Long::class.javaObjectType, LongArray::class.java,
		String::class.java, Array<String>::class.java, Bundle::class.java, Byte::class.javaObjectType, ByteArray::class.java,
		Char::class.javaObjectType, CharArray::class.java, CharSequence::class.java, Float::class.javaObjectType,
		FloatArray::class.java, Short::class.javaObjectType, ShortArray::class.java, Parcelable::class.java,
		Serializable::class.java
	)
}

/** The values of one view model's saved state (androidx SavedStateHandle). */
class StateHandle(initial: SavedValues) {
	/**
	 * This is a copy, so setting values never changes the initial map.
	 */
	private val values = LinkedHashMap(initial.values)

	@JvmField
	val provider: SavedState = SavedState(this)

	fun get(key: String): Any? = values[key]

	fun set(value: Any?, key: String) {
		values[key] = value
	}

	fun entries(): Map<String, Any?> = values
}

/** Writes a [StateHandle]'s values into a bundle. */
class SavedState(private val handle: StateHandle) : SavedStateProvider {
	/**
	 * Throws IllegalArgumentException when a value has a type bundleOf cannot put.
	 */
	override fun saveState(): Bundle = Colors.bundleOf(*handle.entries().map { it.key to it.value }.toTypedArray())
}

/** The activity's [HandlesHolder], for the lazy value of [SavedStateController]. */
class ActivityFunction(private val activity: MainActivity, kind: Int) : () -> Any? {
	override fun invoke(): Any? = activity.handles
}

object Colors {
	/** A bundle of the pairs' values, each put by its type (androidx bundleOf). */
	@JvmStatic
	fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
		val bundle = Bundle(pairs.size)
		for ((key, value) in pairs) {
			when (value) {
				// A null value is stored as a null String, so the key still appears in the bundle.
				// String is checked before CharSequence, and Bundle before Parcelable, so each
				// gets its specific put.
				null -> bundle.putString(key, null)
				is Boolean -> bundle.putBoolean(key, value)
				is Int -> bundle.putInt(key, value)
				is Long -> bundle.putLong(key, value)
				is Double -> bundle.putDouble(key, value)
				is Float -> bundle.putFloat(key, value)
				is String -> bundle.putString(key, value)
				is CharSequence -> bundle.putCharSequence(key, value)
				is Bundle -> bundle.putBundle(key, value)
				is Parcelable -> bundle.putParcelable(key, value)
				is Serializable -> bundle.putSerializable(key, value)
				else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.name} for key \"$key\"")
			}
		}
		return bundle
	}
}

object Launcher {
	/**
	 * The saved-state store of the view model the [extras] name: the one its activity keeps, or
	 * a new one holding the values restored for its key.
	 */
	@JvmStatic
	fun createStateStore(extras: ExtrasBundle): SearchQueryStore {
		// The owner must be a MainActivity and the key a String, or these casts throw.
		val activity = extras.owner as MainActivity
		val key = extras.key as String
		// There is one store per key. A later call for the same key returns the kept store without
		// restoring again.
		return activity.handles.handles.getOrPut(key) {
			val controller = activity.stateController
			controller.performRestore()
			val restored = controller.savedBundle?.getBundle(key)
			// The key is removed after reading, so a store built again for it later starts empty.
			controller.savedBundle?.remove(key)
			@Suppress("DEPRECATION")
			SearchQueryStore(SavedValues(restored?.keySet()?.associateWith { restored.get(it) } ?: emptyMap()))
		} as SearchQueryStore
	}
}
