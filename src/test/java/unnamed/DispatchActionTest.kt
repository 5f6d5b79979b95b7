/*
 * Checks produce on DispatchAction for three targets. With a View and kind 3, it sets the light
 * status and navigation bar appearance from the flag. With a Channel and kind 0, it sends Unit
 * only when the flag is set. With an Options callback and kind 4, it passes the inverted flag.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DispatchActionTest {
	private fun appearance(dark: Boolean): Int {
		val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
		DispatchAction(View(activity), dark, 3).produce()
		// Only the two light-bar bits are compared, so other appearance flags on the window cannot
		// change the result.
		return activity.window.insetsController!!.systemBarsAppearance and (APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS)
	}

	@Test
	fun aLightThemeAsksForLightBarsAndADarkOneForDark() {
		assertEquals(APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS, appearance(false))
		assertEquals(0, appearance(true))
	}

	@Test
	fun sendsASignalOnlyWhenEnabled() {
		// A conflated channel holds at most one value, so one tryReceive shows whether anything
		// was sent.
		val channel = Channel(kotlinx.coroutines.channels.Channel<Any?>(kotlinx.coroutines.channels.Channel.CONFLATED))
		DispatchAction(channel, false, 0).produce()
		assertNull(channel.tryReceive().getOrNull())
		DispatchAction(channel, true, 0).produce()
		assertEquals(Unit, channel.tryReceive().getOrNull())
	}

	@Test
	fun otherKindsPassTheCallbackTheInverse() {
		val seen = mutableListOf<Any?>()
		DispatchAction(Options { seen.add(it) }, true, 4).produce()
		assertEquals(listOf<Any?>(false), seen)
	}
}
