/*
 * Tests many kinds of TaskDispatcher, each built from a kind number, a receiver and an argument
 * and run on the calling thread through call(). The kinds cover enum name aliases with conflict
 * detection, HTTP/2 frame handling into an in-memory Buffer, result holders, accessibility state
 * and link annotation chains. They also cover coroutine launches for requests and sheets, focus
 * and text clearing, pending-count callbacks, set walks, layout invalidation, slot table search,
 * panel flags and magnifier position. Robolectric supplies the Android services and views some
 * kinds need, with a plain Application as the app.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.textclassifier.TextClassification
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.http2.ErrorCode
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskDispatcherTest {
    /**
     * Runs the kind synchronously and returns whatever it produces, or null where it produces
     * nothing.
     */
    private fun run(kind: Int, receiver: Any?, argument: Any?) = TaskDispatcher(kind, receiver, argument).call()

    /**
     * HELLO and CIAO carry Named aliases and BYE has none, so kind 19 is expected to map hi and
     * hey to index 0 and ciao to 2.
     */
    private enum class Greeting { @Named(names = ["hi", "hey"]) HELLO, BYE, @Named(names = ["ciao"]) CIAO }

    /**
     * Both constants claim the alias x, which kind 19 must reject with a NameConflict.
     */
    private enum class Clash { @Named(names = ["x"]) FIRST, @Named(names = ["x"]) SECOND }

    /**
     * Exposes an enum class as a Schema by reflection: elements are the enum constant fields in
     * declaration order with their annotations. toString gives the simple name used in the
     * conflict message.
     */
    private class EnumSchema(val type: Class<*>, val kind: Any) : Schema {
        /**
         * isEnumConstant keeps synthetic fields, such as the array of values, out of the element
         * list.
         */
        val fields = type.declaredFields.filter { it.isEnumConstant }
        override fun kind() = kind
        override fun elementsCount() = fields.size
        override fun elementName(index: Int): String = fields[index].name
        override fun elementAnnotations(index: Int) = fields[index].annotations.toList()
        override fun toString(): String = type.simpleName
    }

    @Test
    fun alternativeNamesMapEachNameToItsElement() {
        assertEquals(mapOf("hi" to 0, "hey" to 0, "ciao" to 2), run(19, EnumSchema(Greeting::class.java, Kinds.ENUM), Descriptor()))
        // Kinds has no Named aliases, and the test expects the shared empty map instance rather
        // than a new map.
        assertSame(emptyMap<String, Int>(), run(19, EnumSchema(Kinds::class.java, Kinds.ENUM), Descriptor()))
    }

    @Test
    fun aNameClaimedTwiceIsAConflict() {
        val e = assertThrows(NameConflict::class.java) { run(19, EnumSchema(Clash::class.java, "class"), Descriptor()) }
        assertEquals("The suggested name 'x' for property SECOND is already one of the names for property FIRST in Clash", e.message)
    }

    /**
     * settled is counted down when settings are applied, so the test can wait for the background
     * apply. failOnStream makes onStream throw to exercise a stream reset.
     */
    private fun connection(out: Buffer, settled: CountDownLatch, applied: MutableList<Settings>, failOnStream: Boolean = false) =
        Connection("h2", out, object : Connection.Listener() {
            override fun onStream(stream: Stream) {
                if (failOnStream) throw IOException("listener")
            }

            override fun onSettings(connection: Connection, settings: Settings) {
                applied += settings
                settled.countDown()
            }
        }, TaskRunner.INSTANCE)

    @Test
    fun http2AnswersPingsAndAppliesAndAcknowledgesSettings() {
        val out = Buffer()
        val settled = CountDownLatch(1)
        val applied = mutableListOf<Settings>()
        val connection = connection(out, settled, applied)
        // This peer setting is set before the SETTINGS frame arrives, and the assertions expect it
        // to be kept after the new settings are merged in.
        connection.peerSettings.put(5, 16384)
        val stream = Stream(3, connection)
        connection.streams[3] = stream
        val frame = Frame(connection)
        // Only the ping without the ACK flag is expected to be answered. The output then holds one
        // PING, one SETTINGS acknowledgement and nothing more.
        frame.ping(true, 7, 7)
        frame.ping(false, 1, 2)
        frame.settings(Settings().put(okhttp3.internal.http2.Settings.INITIAL_WINDOW_SIZE, 131070))
        // Settings are applied on a TaskRunner thread, so the test waits up to 5 s on the latch
        // before reading the output.
        assertTrue(settled.await(5, TimeUnit.SECONDS))
        // A PING with the ACK flag and the same payload, then an empty SETTINGS with the ACK flag.
        assertEquals("0000080601000000000000000100000002", out.readByteString(17).hex())
        assertEquals("000000040100000000", out.readByteString(9).hex())
        assertTrue(out.exhausted())
        assertSame(connection.peerSettings, applied.single())
        assertEquals(16384, connection.peerSettings.values[5])
        // The new initial window size of 131070 is expected to reach the peer settings and the
        // write limit of the stream already open as 3.
        assertEquals(131070, connection.peerSettings.windowSize())
        assertEquals(131070L, stream.writeLimit)
    }

    @Test
    fun aFailingStreamListenerResetsOnlyThatStream() {
        val out = Buffer()
        val connection = connection(out, CountDownLatch(1), mutableListOf(), failOnStream = true)
        val stream = Stream(3, connection)
        connection.streams[3] = stream
        // Kind 16 hands stream 3 to the listener. Its IOException is expected to reset that stream
        // with PROTOCOL_ERROR, remove it from the map and write one frame to out.
        run(16, connection, stream)
        assertEquals(ErrorCode.PROTOCOL_ERROR, stream.errorCode)
        assertTrue(connection.streams.isEmpty())
        assertEquals("00000403000000000300000001", out.readByteString(13).hex())
    }

    @Test
    fun sharedRefsAndHoldersTakeTheirValues() {
        val ref = ResultHolder()
        // Kind 1 stores the callback's result, kind 6 stores the callback itself, kind 2 writes a
        // ByteString into a Buffer, kind 12 hands the item to the flow's function, and kind 20
        // yields a Binding whose entries start empty.
        run(1, ref, Callback { "made" })
        assertEquals("made", ref.value)
        val holder = Holder()
        val callback = Callback { Unit }
        run(6, holder, callback)
        assertSame(callback, holder.callback)
        val out = Buffer()
        run(2, out, "bytes".encodeUtf8())
        assertEquals("bytes", out.readUtf8())
        val items = mutableListOf<Any>()
        val item = Item("https://example.org/a.dsl", "a.dsl")
        run(12, Flow { items += it }, item)
        assertEquals(listOf(item), items)
        assertEquals(mapOf<Any, Any>(), (run(20, null, Params()) as Binding).entries)
    }

    @Test
    fun accessibilityHidesDetailsWhileTouchExplorationIsOn() {
        // With touch exploration off, kind 5 is expected to write false; once the shadow turns it
        // on, true.
        val manager = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)
        val hidden = MutableState(null)
        run(5, manager, hidden)
        assertEquals(false, hidden.value)
        shadowOf(manager).setTouchExplorationEnabled(true)
        run(5, manager, hidden)
        assertEquals(true, hidden.value)
    }

    @Test
    fun linkAnnotatorsRewriteTheTextInOrder() {
        val first = Offset()
        val second = Offset()
        val fallback = Offset()
        val chain = Chain(first)
        val seen = mutableListOf<Any?>()
        // The chain starts at first. Step one records first and replaces it with second; step two
        // records second.
        chain.steps += Options { seen += (it as Accumulator).value; it.value = second; Unit }
        chain.steps += Options { seen += (it as Accumulator).value; Unit }
        // Kind 8 returns the chain's final value and stores it back in the chain. A null chain, or
        // a step that sets the value to null, makes it return the fallback.
        assertSame(second, run(8, chain, fallback))
        assertEquals(listOf(first, second), seen)
        assertSame(second, chain.value)
        assertSame(fallback, run(8, null, fallback))
        chain.steps += Options { (it as Accumulator).value = null; Unit }
        assertSame(fallback, run(8, chain, fallback))
    }

    @Test
    fun handlersLaunchTheirWorkAndReportHandled() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        var performed = false
        // Dispatchers.Unconfined starts the launched work on the calling thread, which is why its
        // effects are checked right after run without waiting. Both kinds report true as handled.
        assertEquals(true, run(9, scope, Request { performed = true }))
        assertTrue(performed)
        val sheet = Sheet()
        // With only an Expanded anchor, kind 22 is expected to move the sheet to Hidden. Once a
        // PartiallyExpanded anchor at 400 exists, it moves to Expanded with offset 0.
        sheet.state.anchors.positions[SheetValue.Expanded] = 0f
        assertEquals(true, run(22, sheet, scope))
        assertEquals(SheetValue.Hidden, sheet.state.currentValue)
        sheet.state.anchors.positions[SheetValue.PartiallyExpanded] = 400f
        assertEquals(true, run(22, sheet, scope))
        assertEquals(SheetValue.Expanded, sheet.state.currentValue)
        assertEquals(0f, sheet.state.offset.get())
    }

    @Test
    fun clearingFocusOrTextRunsTheCallbackAfterwards() {
        val focus = Switchable()
        focus.focused = true
        var focusedAtCallback: Boolean? = null
        // Each callback reads the state when it runs, which shows it runs after kind 14 cleared
        // focus and after kind 21 emptied the editor.
        run(14, focus, Callback { focusedAtCallback = focus.focused; Unit })
        assertEquals(false, focusedAtCallback)
        val editor = Editor("query")
        var textAtCallback: String? = null
        run(21, editor, Callback { textAtCallback = editor.edit().text.toString(); Unit })
        assertEquals("", textAtCallback)
    }

    @Test
    fun doneRunsOnlyOnceNothingIsPending() {
        val waiter = Waiter()
        var runs = 0
        // Kind 23 runs the Runnable only when the count is 0; with one pending it does nothing.
        waiter.count.set(1)
        run(23, waiter, Runnable { runs++ })
        assertEquals(0, runs)
        waiter.count.set(0)
        run(23, waiter, Runnable { runs++ })
        assertEquals(1, runs)
    }

    @Test
    fun setWalkVisitsEveryElementOnce() {
        val set = IdentityArraySet()
        val elements = (1..20).map { "e$it" }
        elements.forEach { set.add(it) }
        // Adding e1 a second time must not add a second element. Kind 24 walks the set's raw slots
        // and control arrays as a Table and is expected to visit 20 elements, each once.
        set.add(elements[0])
        val visited = mutableListOf<Any?>()
        run(24, Table(set.slots, set.control), object : Visitor {
            override fun visit(element: Any?) { visited += element }
            override fun invalidate(scope: Invalidation?, instance: Any?) = null
        })
        assertEquals(elements.toSet(), visited.toSet())
        assertEquals(20, visited.size)
    }

    @Test
    fun aForeignHostLosesItsEntriesAndInvalidatesTheScope() {
        val invalidated = mutableListOf<Invalidation?>()
        val owner = object : Visitor {
            override fun visit(element: Any?) {}
            override fun invalidate(scope: Invalidation?, instance: Any?): Any? { invalidated += scope; return null }
        }
        val host = LayoutHost()
        val other = LayoutHost()
        val scope = Invalidation(owner)
        val own = Check(host, scope)
        own.entries += host
        // Kind 28 with a Check owned by the same host leaves its entries alone. With a Check owned
        // by other, the host is removed from the entries and the scope is passed once to the
        // owner's invalidate.
        run(28, host, own)
        assertEquals(listOf<Any>(host), own.entries)
        val foreign = Check(other, scope)
        foreign.entries.addAll(listOf(host, other))
        run(28, host, foreign)
        assertEquals(listOf<Any>(other), foreign.entries)
        assertEquals(listOf(scope), invalidated)
    }

    @Test
    fun textClassificationSendsItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("DEPRECATION")
        val classification = TextClassification.Builder().setText("555").setIntent(intent).build()
        // Kind 99 is expected to start the classification's intent, which shows as the next
        // started activity on the application's shadow.
        run(99, app, classification)
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun onePopCompletesTheSignalAndKeepsTheBottomEntry() {
        val done = CompletableDeferred<Any?>()
        val stack = SheetState().apply { addAll(listOf("root", "top")) }
        // Two pops on root and top remove only top, and done is completed with Signal.INSTANCE. A
        // stack holding just root is left unchanged.
        run(3, done, stack)
        run(3, done, stack)
        assertEquals(listOf<Any>("root"), stack)
        assertSame(Signal.INSTANCE, done.getCompleted())
        val bottom = SheetState().apply { add("root") }
        run(3, CompletableDeferred<Any?>(), bottom)
        assertEquals(1, bottom.size)
    }

    @Test
    fun panelFlagsFollowExpansionAndItems() {
        fun flags(expanded: Boolean, finished: Boolean, items: List<Any?>) =
            (run(4, MutableState(expanded), MutableState(SettingsState(finished, items))) as PanelState)
                .let { listOf(it.showEmptyOrExpanded, it.collapsedEmpty, it.expanded) }
        // Collapsed, finished and empty sets both empty flags. Any item clears them while
        // collapsed. An unfinished empty list sets only collapsedEmpty. Expanded sets expanded and
        // showEmptyOrExpanded.
        assertEquals(listOf(true, true, false), flags(false, true, emptyList()))
        assertEquals(listOf(false, false, false), flags(false, true, listOf("item")))
        assertEquals(listOf(false, true, false), flags(false, false, emptyList()))
        assertEquals(listOf(true, false, true), flags(true, false, listOf("item")))
    }

    @Test
    fun outlineIsMadeAtTheDrawSizeAndDirection() {
        val node = Node { size, direction, density -> listOf(size, direction, density) }
        val scope = Scope({ 5L }, LayoutDirection.Rtl)
        // Kind 7 asks the node for an outline with the scope's size 5, its Rtl direction and the
        // scope itself as density, and stores it in node.outline.
        run(7, node, scope)
        assertEquals(listOf(5L, LayoutDirection.Rtl, scope), node.outline)
    }

    @Test
    fun slotTableSearchFindsARememberedValue() {
        val target = Any()
        val composer = Composer()
        // Group 0 (key 100) holds one slot; group 1 (key 200, inside 0) has an object key, then a remembered value.
        composer.slotTable = SlotTable("plain", "objectKey", Wrapper(target))
        composer.slotTable.groups = intArrayOf(100, 0, -1, 2, 0, 200, 1 shl 29, 0, 1, 1)
        composer.slotTable.groupsSize = 2
        composer.parentContext = "parent"
        // The remembered value is expected to give frames 0, 200 and 100 followed by the source
        // info, plus the parent context. The object key gives 200 and 100 without the leading 0,
        // and an absent object gives no frames.
        val found = run(10, Search(composer), target) as Found
        assertEquals(listOf(0, 200, 100) + composer.sourceInfo(), found.frames)
        assertEquals("parent", found.parentContext)
        assertEquals(listOf(200, 100) + composer.sourceInfo(), (run(10, Search(composer), "objectKey") as Found).frames)
        assertEquals(emptyList<Any>(), (run(10, Search(composer), Any()) as Found).frames)
    }

    @Test
    fun fetchedAndBlockingValuesAreBoxedOrStored() {
        // Kind 11 wraps the fetched 42 in an Elapsed, and kind 15 stores the suspend function's
        // result in the holder.
        assertEquals(42L, (run(11, Fetcher { 42L }, Callback { Key() }) as Elapsed).packedValue)
        val ref = ResultHolder()
        run(15, ref, SuspendFunction2 { _, _ -> "done" })
        assertEquals("done", ref.value)
    }

    @Test
    fun toggleRowPlaysHapticThenSwitchesOn() {
        val view = View(RuntimeEnvironment.getApplication())
        val toggled = mutableListOf<Any?>()
        // In this constructor form, the dispatcher is expected to perform haptic feedback 9 on the
        // view and pass true to the options.
        TaskDispatcher(Dispatcher(view), Options { toggled += it; Unit }).call()
        assertEquals(9, shadowOf(view).lastHapticFeedbackPerformed())
        assertEquals(listOf<Any?>(true), toggled)
    }

    @Test
    fun magnifierFollowsTheDraggedHandle() {
        // This value is the result expected whenever neither the selection start handle nor the
        // end handle is being dragged.
        val unspecified = 0x7FC000007FC00000L
        // The sample packs 64 into the high 32 bits and 32 into the low 32 bits.
        val size = MutableState(Sample((64L shl 32) or 32L))
        val gestures = Gestures()
        fun centre() = (run(26, gestures, size) as Tick).packedValue
        assertEquals(unspecified, centre())
        gestures.selection = Selection(11L, 22L)
        assertEquals(unspecified, centre())
        // With a selection set, dragging the start handle gives its 11 and the end handle its 22.
        // A cursor handle fails with the message shown.
        gestures.draggingHandle = Handle.SelectionStart
        assertEquals(11L, centre())
        gestures.draggingHandle = Handle.SelectionEnd
        assertEquals(22L, centre())
        gestures.draggingHandle = Handle.Cursor
        assertEquals("SelectionContainer does not support cursor", assertThrows(IllegalStateException::class.java) { centre() }.message)
    }
}
