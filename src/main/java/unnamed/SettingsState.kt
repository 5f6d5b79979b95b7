package unnamed

// The settings' state and names, which the screen, the store and the flows over it share.

/** The stored preferences: each key to a String, a Boolean or a Set of Strings. */
typealias PreferenceSnapshot = Map<String, Any?>

/** A dictionary as the settings list it: [DictionaryInfo.key], enabled, count. */
typealias GroupItem = DictionaryInfo

/** The settings' keys in the preferences file. */
object PreferenceKeys {
	/**
	 * These strings are the keys in the preferences file. Changing one loses the value already
	 * stored under the old key.
	 */
	const val THEME = "theme"
	/**
	 * Holds a language tag, or "system" as in SettingsState's default.
	 */
	const val LANGUAGE = "language"
	const val DICTIONARIES = "disabled_dictionaries"
	const val SHOW_ENABLED = "show_enabled"
	const val USE_ENABLED = "use_enabled"
	const val AUTO_FLIP = "auto_flip"
}

/** The theme the app is shown in; SYSTEM follows the system's night mode. */
enum class ThemeMode { SYSTEM, LIGHT, DARK }

/** HapticFeedback: the settings rows' haptic ticks ([Dispatcher] plays them on a view). */
interface SettingsActions

/**
 * The settings screen's state: [finished] loading the dictionaries in [items], which of the theme
 * ([themeFlag]) and language ([languageFlag]) sections is open, and the stored choices.
 */
data class SettingsState(
	@JvmField val finished: Boolean = false,
	@JvmField val items: List<*> = emptyList<Any?>(),
	@JvmField val themeFlag: Boolean = false,
	@JvmField val languageFlag: Boolean = false,
	@JvmField val theme: ThemeMode = ThemeMode.SYSTEM,
	@JvmField val language: String = "system",
)
