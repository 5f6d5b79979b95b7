package unnamed

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import com.example.research.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSectionContentTest {
	private val context = RuntimeEnvironment.getApplication()
	private val job = Job()
	/**
	 * Unconfined runs store collectors at once on the calling thread. Cancelling the job after
	 * each test stops them.
	 */
	private val scope = CoroutineScope(Dispatchers.Unconfined + job)

	@After
	fun stop() = job.cancel()

	/**
	 * Composes both modes in one pass, so each recorded list holds mode 0's entries followed by
	 * mode 1's.
	 */
	private fun compose(holder: FlagHolder) = Composer().also { composer ->
		ComposeUtils.locals[StringResources.LocalContext] = context
		val state = holder.state.value as SettingsState
		val haptics = Dispatcher(Robolectric.buildActivity(Activity::class.java).setup().get().window.decorView)
		composer.compose { c, _ ->
			for (mode in 0..1) SettingsSectionContent(mode, holder, haptics, state).invoke(object : LayoutScope {}, c, 0)
		}
	}

	@Test
	fun theSectionsShowTheirTitlesAndIconsAndAClickOpensOne() {
		val holder = FlagHolder(DictionarySettings(context).store, scope)
		val composer = compose(holder)
		// Only the two section titles and icons are recorded while no section is open.
		assertEquals(listOf("Theme", "Language"), composer.recorded("text"))
		assertEquals(listOf<Any?>(R.drawable.ic_palette, R.drawable.ic_language), composer.recorded("icon"))
		(composer.recorded("click")[1] as Callback).call()
		// The click alters holder state, so a fresh composition is needed to see the opened
		// section.
		val opened = compose(holder)
		// With no stored theme, the first option, "System default", is the selected one.
		assertEquals(listOf("Theme", "Language", "System default", "English"), opened.recorded("text"))
		assertEquals(listOf<Any?>(true, false), opened.recorded("selected"))
	}

	@Test
	fun choicesAreStoredInTheSettingsFileReadBackAfterARestartAndDarkenTheBars() = runBlocking {
		val settings = DictionarySettings(context)
		val holder = FlagHolder(settings.store, scope)
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		val bars = activity.window
		holder.followTheme(View(activity).also(activity::setContentView))
		// Bar appearance changes are posted to the main looper, and they take effect only once it
		// idles.
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(APPEARANCE_LIGHT_STATUS_BARS, bars.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS)
		holder(0)
		(compose(holder).recorded("click")[3] as Callback).call()
		holder("en")
		settings.setEnabled("/dictionaries/birds.dsl", false)
		shadowOf(Looper.getMainLooper()).idle()
		// With the dark choice applied, both light-bar flags are cleared.
		assertEquals(0, bars.insetsController!!.systemBarsAppearance and (APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS))
		// A new holder over a new store can only get these values by reading the settings file
		// back.
		val restarted = FlagHolder(DictionarySettings(context).store, scope)
		assertEquals(SettingsState(theme = ThemeMode.DARK, language = "en"), restarted.state.value)
		assertEquals(setOf("/dictionaries/birds.dsl"), DictionarySettings(context).disabledDictionaries.first())
	}

	@Test
	fun anUnknownStoredThemeIsTheSystemOne() = runBlocking {
		val store = DictionarySettings(context).store
		store.update(PreferenceKeys.THEME) { "SEPIA" }
		// "SEPIA" names no ThemeMode, so reading it back falls back to SYSTEM.
		assertEquals(ThemeMode.SYSTEM, DataStoreCore(store.connection.file).read(5, 13).first())
	}
}
