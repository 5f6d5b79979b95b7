package unnamed

import android.content.res.Configuration
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The settings screen's holder: [state] is what it shows, [invoke] is its onSelect, and [store]
 * keeps the choices (the app's preferences, which [DictionarySettings] shares).
 */
class FlagHolder(@JvmField val store: DataStoreCore, private val scope: CoroutineScope) : Options {
	@JvmField
	val state = MutableValue(SettingsState())

	init {
		// The screen shows the stored choices.
		scope.launch {
			// combine emits only after both reads have given a value, and again on each later
			// change of either.
			combine(store.read(5, 13), store.read(6)) { theme, language -> theme to language }.collect { (theme, language) ->
				state.value = (state.value as SettingsState).copy(theme = theme as ThemeMode, language = language as String)
			}
		}
	}

	/**
	 * onSelect: a section's number (0 theme, 1 language) opens that section alone and null shuts
	 * them; a ThemeMode or a language code is stored.
	 */
	override fun invoke(choice: Any?): Any? {
		when (choice) {
			is ThemeMode -> scope.launch { store.update(PreferenceKeys.THEME) { choice.name } }
			is String -> scope.launch { store.update(PreferenceKeys.LANGUAGE) { choice } }
			else -> state.value = (state.value as SettingsState).copy(themeFlag = choice == 0, languageFlag = choice == 1)
		}
		return Unit
	}

	/** Keeps [view]'s system bars as dark as the stored theme; SYSTEM follows its configuration's night mode. */
	fun followTheme(view: View) {
		scope.launch {
			store.read(5, 13).collect {
				val night = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
				// && binds tighter than ||: DARK always gives dark bars, and SYSTEM only at night.
				val bars = DispatchAction(view, it == ThemeMode.DARK || it == ThemeMode.SYSTEM && night, 3)
				// Posted, so the bars change on the view's UI thread whatever thread collects.
				view.post { bars.produce() }
			}
		}
	}
}
