// Stand-in for Compose: stringResource, MutableState under its other name, the semantics receiver and the Modifier.Node interfaces the settings files name.
package unnamed

import android.content.Context

object StringResources {
	/** LocalContext's key in [ComposeUtils.locals]. */
	@JvmField
	val LocalContext = Any()

	/** stringResource(id): the string, read through the Context provided as LocalContext. */
	@JvmStatic
	fun getString(id: Int, composer: Composer): String = (ComposeUtils.locals[LocalContext] as Context).getString(id)
}

/** MutableState under the name some files give it. */
class MutableValue(value: Any?) : MutableState(value)

/** SemanticsPropertyReceiver: keeps each property set on it, by key. */
class PreferenceScreen {
	@JvmField
	val values = LinkedHashMap<String, Any?>()

	fun set(key: String, value: Any?) {
		values[key] = value
	}
}

/** SemanticsModifierNode. */
interface PreferenceListener {
	fun onPreferencesLoaded(preferenceScreen: PreferenceScreen)
}

/** A node told of each event, as FocusEventModifierNode is of each focus state. */
interface EventListener {
	fun onEvent(event: Event)
}

/** OwnerScope: whether the observing node may still be told of changes. */
interface EnabledProvider {
	fun isEnabled(): Boolean
}

/** ObserverModifierNode. */
interface PreferenceOwner
