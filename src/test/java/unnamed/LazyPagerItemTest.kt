package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LazyPagerItemTest {
    private class Row(private val title: String) : PagedItem {
        override fun getTitle() = title
    }

    private val first = Row("apple")
    private val second = Row("apricot")
    private val hints = mutableListOf<Any?>()
    private val clicked = mutableListOf<Any?>()

    /** Two placeholders, the two loaded rows, then one placeholder. */
    private val presenter = PagingPresenter(PageStore(2, listOf(first, second), 1)).also {
        it.hintReceiver = HintReceiver { hint -> hints += hint }
    }
    private val items = PagingItems(presenter, MutableStateFlow(ItemSnapshot(2, listOf(first, second), 1)))
    private val scope = object : LayoutScope {}

    private fun compose(index: Int, enabled: Boolean = true): Composer {
        val content = LazyPagerItem(items, Options { clicked += it; Unit }, enabled)
        return Composer().also { it.compose { c, _ -> content.invoke(scope, index, c, 0) } }
    }

    @Test
    fun rendersTheItemAtTheIndexAndMarksTheAccess() {
        val composer = compose(3)
        assertEquals(listOf("apricot"), composer.recorded("text"))
        assertTrue(presenter.accessed)
        assertEquals(3, presenter.lastAccessedIndex)
        assertEquals(listOf<Any?>(1), hints)
        assertEquals(false, presenter.accessing.value)
        (composer.recorded("click").single() as Callback).call()
        assertEquals(listOf<Any?>(second), clicked)
    }

    @Test
    fun aPlaceholderIsAccessedButShowsNothing() {
        val composer = compose(0)
        assertEquals(emptyList<Any?>(), composer.recorded("text"))
        assertEquals(0, presenter.lastAccessedIndex)
        assertEquals(listOf<Any?>(-2), hints)
    }

    @Test
    fun aDisabledRowHasNoClickAction() {
        assertEquals(emptyList<Any?>(), compose(2, enabled = false).recorded("click"))
    }

    @Test
    fun anIndexOutOfRangeFails() {
        val error = assertThrows(IndexOutOfBoundsException::class.java) { compose(5) }
        assertEquals("Index: 5, Size: 5", error.message)
    }
}
