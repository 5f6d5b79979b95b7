/*
 * Checks how SettingsSyncer turns key events into enter and exit interactions on its interaction
 * sink. Each test runs its events through interactions(), which starts collecting the sink before
 * the events run and stops after one yield. It then checks the collected list and the syncer's
 * enterEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class SettingsSyncerTest {
	private val syncer = SettingsSyncer().apply { interactionSink = InteractionSink() }

	/** The interactions the syncer emits while [events] run. */
	private fun interactions(events: SettingsSyncer.() -> Unit): List<Any> = runBlocking {
		val seen = mutableListOf<Any>()
		// UNDISPATCHED runs the collector until it suspends inside collect, so it is subscribed
		// before the first event is handled.
		val collecting = launch(start = CoroutineStart.UNDISPATCHED) { syncer.interactionSink.interactions.collect { seen.add(it) } }
		syncer.events()
		// The yield lets the collector run and take in what the events emitted before it is
		// cancelled.
		yield()
		collecting.cancel()
		seen
	}

	@Test
	fun aHoverEmitsOneEnterAndOneExit() {
		val seen = interactions {
			// Repeated events of the same kind count once. The test expects two interactions in
			// all, the second an ExitEvent pointing at the first, and no enter left open.
			onKeyEvent(InputEvent(4), EventPass.Main, 0L)
			onKeyEvent(InputEvent(4), EventPass.Main, 0L)
			onKeyEvent(InputEvent(5), EventPass.Main, 0L)
			onKeyEvent(InputEvent(5), EventPass.Main, 0L)
		}
		assertEquals(2, seen.size)
		assertSame(seen[0], (seen[1] as ExitEvent).enter)
		assertEquals(null, syncer.enterEvent)
	}

	@Test
	fun onlyTheMainPassCounts() {
		val seen = interactions {
			// Events on the Initial and Final passes are expected to emit nothing; only
			// EventPass.Main counts.
			onKeyEvent(InputEvent(4), EventPass.Initial, 0L)
			onKeyEvent(InputEvent(4), EventPass.Final, 0L)
		}
		assertEquals(emptyList<Any>(), seen)
	}

	@Test
	fun detachEndsAnOpenHover() {
		val seen = interactions {
			onKeyEvent(InputEvent(4), EventPass.Main, 0L)
			// Detaching while an enter is open is expected to emit the matching exit and clear
			// enterEvent.
			detach()
		}
		assertSame(seen[0], (seen[1] as ExitEvent).enter)
		assertEquals(null, syncer.enterEvent)
	}
}
