package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.flow.Flow

/** Which dictionaries the user has disabled, by path, kept in the app's preferences. */
class DictionarySettings(context: Context) {
	/** The app's preferences file (datastore/settings.preferences_pb), which the settings screen shares. */
	@JvmField
	val store = DataStoreCore(BackgroundTask(22, BackgroundTask(context, null)).produce() as File)

	@Suppress("UNCHECKED_CAST")
	val disabledDictionaries: Flow<Set<String>> = store.read(7) as Flow<Set<String>>

	suspend fun setEnabled(path: String, enabled: Boolean) {
		// Disabling a dictionary adds its path to the set and enabling removes it. A missing key
		// counts as an empty set, so the first change starts from nothing.
		store.update(PreferenceKeys.DICTIONARIES) { (it as Set<*>? ?: emptySet<String>()).let { set -> if (enabled) set - path else set + path } }
	}
}
