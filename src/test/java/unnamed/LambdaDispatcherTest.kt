/*
 * Checks LambdaDispatcher, whose integer kind picks what invoke does with the target, payload and
 * argument it holds. There are one or more tests per kind. The run helper builds a dispatcher with
 * the three-argument constructor and invokes it once; a few tests use the other constructors
 * directly. Effect kinds return a DisposableHandle, and those tests check that dispose undoes the
 * registration. The local Canvas fake records draw calls as strings, so the overlay tests can
 * compare whole sequences.
 */
package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LambdaDispatcherTest {
    private fun run(kind: Int, target: Any?, payload: Any?, argument: Any?) = LambdaDispatcher(kind, target, payload).invoke(argument)

    /**
     * Packs x's float bits into the high 32 bits and y's into the low 32, the same layout
     * Canvas.getSize uses for 100 by 50.
     */
    private fun packed(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Records the draw calls made on it, by name. */
    private class Canvas : ContentCanvas {
        val calls = mutableListOf<String>()
        override fun getSize() = (100f.toRawBits().toLong() shl 32) or 50f.toRawBits().toLong()
        override fun drawContent() { calls += "content" }
        override fun drawPath(path: PathShape, brush: FillBrush, alpha: Float, style: Any?) { calls += "path $alpha ${(brush as SolidFill).color}" }
        override fun drawRect(brush: FillBrush, topLeft: Long, size: Long, alpha: Float, style: Any?) {
            // Records the top-left as its packed Long and the width unpacked from the high half of
            // size.
            calls += "rect $topLeft ${java.lang.Float.intBitsToFloat((size shr 32).toInt())} $alpha"
        }
    }

    @Test
    fun endedRequestsLeaveTheirQueue() {
        val queue = ScrollConfig()
        val node = Node(null)
        val node2 = BringIntoViewRequest()
        queue.interactions.addAll(listOf(node, node2))
        // Kind 0 with a cancellation and kind 15 with null each remove their own request from the
        // queue's interactions.
        run(0, queue, node, CancellationException())
        run(15, queue, node2, null)
        assertTrue(queue.interactions.isEmpty())
        val request = Request { }
        val ended = mutableListOf<Any?>()
        // Kind 9 hands the request to the subscription's callback.
        run(9, Subscription { ended += it; Unit }, request, null)
        assertEquals(listOf(request), ended)
    }

    @Test
    fun handlerDelayRemovesItsCallbackOnCancellation() {
        val handler = Handler(Looper.getMainLooper())
        val step = Runnable { }
        handler.postDelayed(step, 1000)
        // Kind 16, given a cancellation, removes the delayed Runnable from the view host's
        // handler.
        run(16, ViewHost(handler), step, CancellationException())
        assertFalse(handler.hasCallbacks(step))
    }

    @Test
    fun slotChoiceIsStoredThenForwarded() {
        val slots = arrayOfNulls<Slot>(1)
        val slot = Slot { _, _, _ -> }
        var storedFirst = false
        // The Options callback checks slots[0] while it runs, so the slot must be stored before
        // the callback is called.
        LambdaDispatcher(slots, true, unnamed.Config(), Options { storedFirst = slots[0] === it; Unit }, null).invoke(slot)
        assertTrue(storedFirst)
    }

    @Test
    fun accessibilityEffectTracksStateUntilDisposed() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java)
        val hidden = MutableValue(null)
        // Kind 2 copies the touch exploration state into hidden at once and on every change, until
        // the handle is disposed.
        val handle = run(2, manager, hidden, EffectScope()) as DisposableHandle
        assertEquals(false, hidden.value)
        shadowOf(manager).setTouchExplorationEnabled(true)
        assertEquals(true, hidden.value)
        handle.dispose()
        shadowOf(manager).setTouchExplorationEnabled(false)
        assertEquals(true, hidden.value)
        // With no accessibility manager, the effect returns NoOpHandle.
        assertTrue(run(2, null, hidden, EffectScope()) is NoOpHandle)
    }

    @Test
    fun listenerEffectAttachesToTheManifestOrTheProvidedOne() {
        val manifest = FileManifest(null, null, null)
        val listener = Any()
        val direct = Anim(manifest, null)
        val loader = Loader(listener, ListenerGroup())
        (run(4, direct, loader, EffectScope()) as DisposableHandle).let {
            assertEquals(listOf(listener), manifest.listeners)
            it.dispose()
        }
        assertTrue(manifest.listeners.isEmpty())
        // When the manifest comes from the lambda, its listeners equal the group's list and hold
        // one GroupListener, which dispose removes.
        val provided = Anim(null) { manifest }
        val handle = run(4, provided, loader, EffectScope()) as DisposableHandle
        assertEquals(loader.group.listeners, manifest.listeners)
        assertTrue(manifest.listeners.single() is GroupListener)
        handle.dispose()
        assertTrue(manifest.listeners.isEmpty())
    }

    @Test
    fun onlyAChangedEntryIsForwarded() {
        val current = ManifestEntry()
        val seen = mutableListOf<Any?>()
        val forward = Options { seen += it; Unit }
        // An entry that is the current one is not forwarded; only the new one reaches the
        // callback.
        run(5, current, forward, current)
        val next = ManifestEntry()
        run(5, current, forward, next)
        assertEquals(listOf(next), seen)
    }

    @Test
    fun overlaysDrawOverTheContent() {
        val canvas = Canvas()
        // Kinds 7, 8 and 17 each draw the content first, then the path at full alpha in the fill's
        // color; kind 17 takes its color, 7, from the animated value.
        run(7, PathShape(), SolidFill(1), canvas)
        run(8, PathHolder(PathShape()), SolidFill(1), canvas)
        run(17, PathShape(), ColorNode(AnimatedValue(ColorValue(7))), canvas)
        assertEquals(listOf("content", "path 1.0 1", "content", "path 1.0 1", "content", "path 1.0 7"), canvas.calls)
        val toggle = Toggle()
        val overlay = Canvas()
        // Kind 12 draws only the content until secondaryFlag is set, then adds a rect at packed
        // top-left 0 with the canvas width of 100.
        run(12, toggle, SolidFill(1), overlay)
        toggle.secondaryFlag.value = true
        run(12, toggle, SolidFill(1), overlay)
        assertEquals(listOf("content", "content", "rect 0 100.0 1.0"), overlay.calls)
    }

    @Test
    fun traversalStopsAtTheFirstMatch() {
        val key = NodeKey()
        val element = ValueNodeElement(null)
        val found = BoolRef()
        // Kind 10 returns true to go past a node with another key, and false at the matching one,
        // setting found.
        assertEquals(true, run(10, key, found, ModifierNode(NodeKey(), element)))
        assertEquals(false, run(10, key, found, ModifierNode(key, null)))
        assertTrue(found.value)
        val byElement = BoolRef()
        // Kind 11 matches by element instead of key; both calls here return false.
        assertEquals(false, run(11, element, byElement, ModifierNode(null, element)))
        assertEquals(false, run(11, element, byElement, ModifierNode(null, null)))
    }

    @Test
    fun dragUsesTheNodeAxis() {
        val moved = mutableListOf<Float>()
        val target = DragTarget { moved += it }
        // A vertical node moves by the y component, 4, and a horizontal one by x, 3.
        run(14, target, DraggableNode(Orientation.Vertical), DragEvent(packed(3f, 4f)))
        run(14, target, DraggableNode(Orientation.Horizontal), DragEvent(packed(3f, 4f)))
        assertEquals(listOf(4f, 3f), moved)
    }

    @Test
    fun registeredValuesLeaveTheRegistryOnDispose() {
        // Kind 22 builds a ResultSink from the restored map; kind 21 then adds the value to its
        // registry and removes it on dispose.
        val sink = run(22, null, null, mapOf("k" to 1)) as ResultSink
        assertEquals(mapOf("k" to 1), sink.restored)
        val handle = run(21, sink, "value", EffectScope()) as DisposableHandle
        assertEquals(listOf<Any>("value"), sink.registry)
        handle.dispose()
        assertTrue(sink.registry.isEmpty())
    }

    @Test
    fun inlineContentIsPlacedAtItsPositionOrTheOrigin() {
        val first = PlacedItem()
        val second = PlacedItem()
        // The first item gets the position from the sorter's only callback, 42, and the second,
        // with no callback, is placed at 0. With no callbacks at all, the item ends at -1.
        run(23, listOf(first, second), Sorter(listOf(Callback { Position(42L) })), PlacementScope())
        assertEquals(42L, first.position)
        assertEquals(0L, second.position)
        val unplaced = PlacedItem()
        run(23, listOf(unplaced), Sorter(null), PlacementScope())
        assertEquals(-1L, unplaced.position)
    }

    @Test
    fun bottomSheetShrinksWithTheBackGesture() {
        val sheet = Sheet()
        val progress = AnimatedValue(0.5f)
        val layer = LayerScope(1f, packed(200f, 100f))
        // While the sheet is not expanded, the scale stays 1.
        run(25, sheet, progress, layer)
        assertEquals(1f, layer.scaleX)
        sheet.state.anchors.positions[SheetValue.Expanded] = 20f
        sheet.state.animateTo(SheetValue.Expanded)
        run(25, sheet, progress, layer)
        // Once expanded, progress 0.5 on a 200 by 100 layer gives scaleX = 1 − 0.5 × 48 / 200 =
        // 0.88 and scaleY = 1 − 0.5 × 24 / 100 = 0.88, about the origin (0.5, 1.2).
        assertEquals(1f - 0.5f * 48f / 200f, layer.scaleX)
        assertEquals(1f - 0.5f * 24f / 100f, layer.scaleY)
        assertEquals(packed(0.5f, 1.2f), layer.transformOrigin)
    }

    @Test
    fun selectionCoversTheWholeText() {
        val layout = Layout()
        // The selection spans the whole measured text: 0 to 4 for word.
        LambdaDispatcher(TextSelection(), layout, Host()).invoke(Measured("word"))
        assertEquals(0, layout.selectionStart)
        assertEquals(4, layout.selectionEnd)
    }

    @Test
    fun readsAreRecordedAndChangesInvalidateTheirReaders() {
        val tracker = Tracker()
        val reader = Observer()
        // Kind 28 records an observation of state with this reader as its observer.
        run(28, tracker, reader, "state")
        assertSame(reader, tracker.observations.single().observer)
        val others = IdentityArraySet()
        val second = Observer()
        val third = Observer()
        others.add(second)
        others.add(third)
        tracker.reverseDeps["state"] = reader
        tracker.reverseDeps["list"] = others
        // Kind 29 takes a changed set and a key. The calls for state and list queue their readers,
        // and the call for other adds none beyond the three.
        run(29, setOf("state", "list"), tracker, "state")
        run(29, setOf("state", "list"), tracker, "list")
        run(29, setOf("state"), tracker, "other")
        val queued = mutableListOf<Any?>()
        // Visiting the table of pending invalidations yields each queued reader: the single reader
        // for state and both observers for list.
        TaskDispatcher(24, Table(tracker.pendingInvalidations.slots, tracker.pendingInvalidations.control), object : Visitor {
            override fun visit(element: Any?) { queued += element }
            override fun invalidate(scope: Invalidation?, instance: Any?) = null
        }).call()
        assertEquals(setOf(reader, second, third), queued.toSet())
    }

    @Test
    fun rectChangeCancelsTheJobAndCompletesThePending() {
        val owner = RectOwner()
        val node = RectLayoutNode(owner)
        var cancelled = false
        node.job = Task { cancelled = true }
        val pending = CompletableDeferred<Any?>()
        owner.pending = pending
        // Kind 3 cancels and clears the node's job, and completes the owner's pending deferred
        // with Unit before clearing it.
        run(3, node, owner, null)
        assertTrue(cancelled)
        assertEquals(null, node.job)
        assertSame(Unit, pending.getCompleted())
        assertEquals(null, owner.pending)
    }

    @Test
    fun focusLocksInputUntilFocusIsLost() {
        val calls = mutableListOf<String>()
        val session = object : Session {
            override fun show(priority: MutatePriority, c: Continuation): Any? { calls += "lock"; return Unit }
            override fun isVisible() = true
            override fun dismiss() { calls += "release" }
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Gaining focus shows the session and losing it dismisses it, giving lock then release.
        run(6, scope, session, FocusState(true))
        run(6, scope, session, FocusState(false))
        assertEquals(listOf("lock", "release"), calls)
    }

    @Test
    fun switchRowPlaysHapticThenRunsTheCurrentToggle() {
        val view = View(RuntimeEnvironment.getApplication())
        var toggled = false
        run(13, Dispatcher(view), MutableValue(Callback { toggled = true; Unit }), false)
        // Kind 13 performs haptic feedback 9 on the view and then calls the toggle held in the
        // value.
        assertEquals(9, shadowOf(view).lastHapticFeedbackPerformed())
        assertTrue(toggled)
    }

    @Test
    fun bottomSheetScrimDismissesOnClick() {
        val screen = PreferenceScreen()
        var dismissed = false
        // Kind 26 sets the scrim's fraction to 1, its content description, and a click action that
        // dismisses and returns true.
        run(26, "Close sheet", Callback { dismissed = true; Unit }, screen)
        assertEquals(1f, screen.values[StyleKeys.FRACTION])
        assertEquals(listOf("Close sheet"), screen.values[StyleKeys.DESCRIPTION])
        assertEquals(true, (screen.values[ActionKeys.onClick] as LabeledAction).action.call())
        assertTrue(dismissed)
    }
}
