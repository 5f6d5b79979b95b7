/*
 * Checks that a ComposeHostView allowed to create its composition composes its content once it
 * becomes an activity's content view, by reading what its Composer recorded: the SwitchRow's title
 * text, its click callback and its chevron icon.
 */
package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeHostViewTest {
    @Test
    fun composesItsContentWhenAttached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ComposeHostView(activity)
        view.shouldCreateComposition = true
        val onClick = Callback { Unit }
        view.content.setValue(SuspendFunction2 { composer, _ ->
            SwitchRow.show(onClick, null, true, "Dictionaries", null, ContentLambdas.sheetItemContent, composer as Composer, 0, 0)
            Unit
        })
        // Attaching the view starts the composition, so the composer is read only after this.
        activity.setContentView(view)
        assertEquals(listOf("Dictionaries"), view.composer.recorded("text"))
        assertEquals(listOf(onClick), view.composer.recorded("click"))
        assertEquals(listOf("chevron"), view.composer.recorded("icon"))
    }
}
