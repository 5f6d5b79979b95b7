/*
 * Tests SuspendBlock body 7, launched as a coroutine for a focus event against a tooltip Session.
 * The Tooltip fake records the priorities it is shown with and how often it is dismissed. Its show
 * stays suspended until shown completes, so tests can watch the body while it waits, let it
 * finish, or cancel it.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendBlockTest {
    /** A tooltip whose show suspends until [shown] completes. */
    private class Tooltip(var visible: Boolean = false) : Session {
        val shown = CompletableDeferred<Unit>()
        val priorities = ArrayList<MutatePriority>()
        var dismissals = 0

        /**
         * The priority and visible flag are set before suspending on shown, so a test sees them
         * while the body still waits.
         */
        override fun show(priority: MutatePriority, c: Continuation): Any? = callSuspend(c) {
            priorities.add(priority)
            visible = true
            shown.await()
        }

        override fun isVisible() = visible

        override fun dismiss() {
            visible = false
            dismissals++
        }
    }

    /** Launches body 7 for a focus event, as LambdaDispatcher kind 6 does for each event. */
    @Suppress("UNCHECKED_CAST")
    private fun TestScope.onFocusChanged(event: Event, tooltip: Session): Job =
        launch(block = SuspendBlock(event, tooltip, null, 7) as suspend CoroutineScope.() -> Unit).also { runCurrent() }

    @Test
    fun gainingFocusShowsTheTooltipWithoutUserInputAndKeepsIt() = runTest {
        val tooltip = Tooltip()
        val job = onFocusChanged(FocusState(true), tooltip)
        // Gaining focus is expected to show the tooltip with PreventUserInput. The body stays
        // active until show returns.
        assertEquals(listOf(MutatePriority.PreventUserInput), tooltip.priorities)
        assertTrue("the body waits for the show", job.isActive)
        tooltip.shown.complete(Unit)
        runCurrent()
        assertTrue(job.isCompleted)
        assertTrue(tooltip.visible)
        assertEquals(0, tooltip.dismissals)
    }

    @Test
    fun losingFocusDismissesAShownTooltipOnly() = runTest {
        val shownTooltip = Tooltip(visible = true)
        // On focus loss only a visible tooltip is dismissed, and neither tooltip is shown.
        onFocusChanged(FocusState(false), shownTooltip)
        assertEquals(1, shownTooltip.dismissals)
        val hiddenTooltip = Tooltip()
        onFocusChanged(FocusState(false), hiddenTooltip)
        assertEquals(0, hiddenTooltip.dismissals)
        assertTrue(shownTooltip.priorities.isEmpty() && hiddenTooltip.priorities.isEmpty())
    }

    @Test
    fun cancellingTheShowCancelsTheBody() = runTest {
        val tooltip = Tooltip()
        val job = onFocusChanged(FocusState(true), tooltip)
        // Cancelling while show waits on shown cancels the body. shown stays incomplete and
        // nothing is dismissed.
        job.cancel()
        runCurrent()
        assertTrue(job.isCancelled)
        assertFalse(tooltip.shown.isCompleted)
        assertEquals(0, tooltip.dismissals)
    }
}
