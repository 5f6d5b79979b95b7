package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** Which dictionaries the user has disabled, by path. */
class DictionarySettings(context: Context) {
	private val disabled = MutableStateFlow<Set<String>>(emptySet())

	val disabledDictionaries: Flow<Set<String>> = disabled

	suspend fun setEnabled(path: String, enabled: Boolean) {
		disabled.update { if (enabled) it - path else it + path }
	}
}
