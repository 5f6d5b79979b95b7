/*
 * Drives DictionaryForegroundService through the state flows of the download manager, the import
 * manager and the indexer, and reads the progress off the last foreground notification Robolectric
 * recorded. The service collects those flows asynchronously, so each expectation is polled with
 * eventually. The sequence shows import progress shown over download progress, and download
 * progress shown again once the import completes. It also shows indexing progress while the
 * download has failed, and the service stopping itself once no flow is in progress.
 */
package unnamed

import android.app.Notification
import com.example.research.ReSearchApplication
import com.example.research.feature.download.service.DictionaryForegroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryForegroundServiceTest {
	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication

	// Waits up to five seconds for the service's collectors to catch up.
	private fun eventually(check: () -> Boolean) {
		// Polls every 10 ms; the final assert turns a timeout into a test failure instead of a
		// silent return.
		val end = System.currentTimeMillis() + 5000
		while (!check() && System.currentTimeMillis() < end) Thread.sleep(10)
		assertTrue(check())
	}

	private fun progressOf(service: DictionaryForegroundService): Int? =
		shadowOf(service).lastForegroundNotification?.extras?.getInt(Notification.EXTRA_PROGRESS)

	@Test
	fun followsTheThreeStatesAndStopsWhenNothingRuns() {
		app.downloadManager.state.flow.value = IndexingIntentState.FileProgress(0.5f)
		app.dictionaryImportManager.progressUpdate.value = IndexingIntentState.FileProgress(0.25f)
		val service = Robolectric.buildService(DictionaryForegroundService::class.java).create().get()

		eventually { progressOf(service) == 25 }
		app.dictionaryImportManager.progressUpdate.value = IndexingIntentState.Completed
		eventually { progressOf(service) == 50 }
		app.indexer.state.flow.value = IndexingIntentState.FileProgress(0.75f)
		app.downloadManager.state.flow.value = IndexingIntentState.Error("failed")
		eventually { progressOf(service) == 75 }
		assertFalse(shadowOf(service).isStoppedBySelf)

		app.indexer.state.flow.value = IndexingIntentState.Completed
		// Once the indexer completes, the import is complete and the download has failed, so
		// nothing is in progress and the service stops itself.
		eventually { shadowOf(service).isStoppedBySelf }
		assertEquals(DictionaryForegroundService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
	}
}
