/*
 * Checks that a CallbackAdapter built with 0 and a MutableValue returns Unit when invoked and
 * stores the invoked license as the selected value.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallbackAdapterTest {
	@Test
	fun choosingALicenceMakesItTheSelectedOne() {
		val selected = MutableValue(null)
		val license = AboutLicense(3, "MIT", "https://opensource.org/licenses/MIT", null, null)
		assertEquals(Unit, CallbackAdapter(0, selected).invoke(license))
		assertSame(license, selected.value)
	}
}
