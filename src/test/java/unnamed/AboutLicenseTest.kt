/*
 * Checks that AboutScreen.licenses loads four license records, all Apache-2.0 with no inline
 * content, and that clicking one in AboutScreen.show stores it as selected and shows its details;
 * also that decoding a record with no name fails.
 */
package unnamed

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutLicenseTest {
	@Test
	fun theLicencesLoadFromTheirFileAndAClickShowsThePickedOne() {
		val licenses = AboutScreen.licenses(RuntimeEnvironment.getApplication())
		assertEquals(listOf("kotlin-stdlib", "kotlinx-coroutines-core", "OkHttp", "Okio"), licenses.map { it.name })
		assertTrue(licenses.all { it.spdxId == "Apache-2.0" && it.content == null })
		val selected = MutableValue(null)
		val composer = Composer()
		composer.compose { c, _ -> AboutScreen.show(licenses, selected, c as Composer) }
		(composer.recorded("click")[2] as Callback).call()
		assertEquals(licenses[2], selected.value)
		composer.compose { c, _ -> AboutScreen.show(licenses, selected, c as Composer) }
		assertEquals(listOf("OkHttp", "Apache-2.0", "https://github.com/square/okhttp"), composer.recorded("text").take(3))
	}

	@Test
	fun aRecordWithoutANameFails() {
		val error = assertThrows(IllegalArgumentException::class.java) {
			AboutLicenseSerializer.decodeList("name: Okio\n\nurl: https://example.org\nspdxId: MIT\n".byteInputStream())
		}
		assertEquals("Fields [name] are required, but they were missing", error.message)
	}
}
