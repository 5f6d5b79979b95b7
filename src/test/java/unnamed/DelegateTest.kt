/*
 * Tests Delegate, whose constructors each build one of several kinds and keep that kind's parts in
 * the generic fields source, state, buffer and queue; each test builds one kind and reads those
 * fields back through casts. The HTTP tests give the dispatcher an executor that only records
 * calls, so the per-host and total limits can be checked step by step. Enqueue and finish both go
 * through Delegate.dispatchCalls, passing 6 to enqueue and 3 to finish. Methods that take an
 * explicit continuation are run from coroutines through the call helper, and Robolectric supplies
 * the Android types.
 */
package unnamed

import android.app.Application
import android.graphics.Typeface
import android.net.Uri
import com.example.research.ReSearchApplication
import android.window.BackEvent
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DelegateTest {
    // ---- HTTP call dispatcher (any other kind) ----

    /** An executor that keeps the calls it is given instead of running them. */
    private class HeldExecutor : ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, SynchronousQueue()) {
        /**
         * Holds calls in the order the dispatcher handed them over. They never run, so they stay
         * in the running deque until a test finishes them.
         */
        val started = ArrayList<Runnable>()

        override fun execute(command: Runnable) {
            started.add(command)
        }
    }

    /**
     * Closes any response so a finished call leaves no open body; failures are ignored.
     */
    private val noCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) = response.close()
    }

    /**
     * Builds a kind 0 dispatcher whose source is swapped for a HeldExecutor, so enqueued calls are
     * recorded and never run.
     */
    private fun heldDispatcher(): Pair<Delegate, HeldExecutor> {
        val dispatcher = Delegate(0)
        val executor = HeldExecutor()
        dispatcher.source = executor
        return dispatcher to executor
    }

    /**
     * One client shared by every CallClient the tests build.
     */
    private val http = OkHttpClient()

    private fun call(dispatcher: Delegate, host: String, callback: Callback = noCallback) =
        AsyncCall(RealCall(CallClient(dispatcher, http), Request.Builder().url("http://$host/").build()), callback)

    /**
     * Reads the running calls, which kind 0 keeps in buffer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Delegate.running() = buffer as ArrayDeque<AsyncCall>

    /**
     * Reads the calls waiting for a free slot, which are kept in state.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Delegate.ready() = state as ArrayDeque<AsyncCall>

    /**
     * Enqueues through the static dispatchCalls with 6. To finish a call, the tests pass 3 with
     * the call in the fourth slot.
     */
    private fun enqueue(dispatcher: Delegate, call: AsyncCall) = Delegate.dispatchCalls(dispatcher, call, null, null, 6)

    @Test
    fun dispatcherRunsFiveCallsPerHostAndPromotesAWaitingOneWhenOneFinishes() {
        val (dispatcher, executor) = heldDispatcher()
        val calls = List(7) { call(dispatcher, "a.test") }
        calls.forEach { enqueue(dispatcher, it) }
        val other = call(dispatcher, "b.test")
        // Eight calls in all: seven to a.test and one to b.test.
        enqueue(dispatcher, other)
        // The sixth and seventh call to a.test wait; b.test still starts.
        assertEquals(calls.take(5) + other, executor.started)
        assertEquals(calls.drop(5), dispatcher.ready().toList())
        // The counter reads 5, one for each running a.test call, and the waiting seventh call
        // holds that same counter object.
        assertEquals(5, calls[0].callsPerHost.get())
        assertSame(calls[0].callsPerHost, calls[6].callsPerHost)

        // Finishing calls[2] frees one a.test slot. Running drops from 6 to 5, calls[5] is
        // promoted and started, running returns to 6, and only calls[6] is left waiting.
        Delegate.dispatchCalls(dispatcher, null, null, calls[2], 3)
        assertEquals(calls[5], executor.started.last())
        assertEquals(listOf(calls[6]), dispatcher.ready().toList())
        assertEquals(6, dispatcher.running().size)
    }

    @Test
    fun dispatcherRunsAtMost64CallsInAll() {
        val (dispatcher, executor) = heldDispatcher()
        // With 66 distinct hosts only the total limit applies: 64 calls start and the last two
        // wait.
        val calls = List(66) { call(dispatcher, "h$it.test") }
        calls.forEach { enqueue(dispatcher, it) }
        assertEquals(64, executor.started.size)
        assertEquals(calls.drop(64), dispatcher.ready().toList())

        // Finishing one call frees a global slot, so calls[64] starts and the running count stays
        // at 64.
        Delegate.dispatchCalls(dispatcher, null, null, calls[0], 3)
        assertEquals(calls[64], executor.started.last())
        assertEquals(64, dispatcher.running().size)
    }

    @Test
    fun dispatcherRunsCallsOnItsExecutorAndForgetsThemWhenDone() {
        // Uses the dispatcher's own executor and a local server that answers two requests.
        MockWebServer().use { server ->
            server.start()
            repeat(2) { server.enqueue(MockResponse(200, Headers.headersOf(), "body $it")) }
            val dispatcher = Delegate(0)
            val done = CountDownLatch(2)
            val bodies = ArrayList<String>()
            val callback = object : Callback {
                override fun onFailure(call: Call, e: IOException) = done.countDown()

                override fun onResponse(call: Call, response: Response) {
                    synchronized(bodies) { bodies.add(response.body.string()) }
                    done.countDown()
                }
            }
            val client = CallClient(dispatcher, http)
            repeat(2) { enqueue(dispatcher, AsyncCall(RealCall(client, Request.Builder().url(server.url("/")).build()), callback)) }
            // The latch reaches zero once both callbacks have run, whether they succeeded or
            // failed. The bodies check then shows that both succeeded.
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertEquals(setOf("body 0", "body 1"), synchronized(bodies) { bodies.toSet() })
            // The finishing step runs after the callback; wait for it.
            val deadline = System.currentTimeMillis() + 5000
            // Gives up after 5 seconds, so a call that is never removed fails the assertion below
            // instead of hanging the test.
            while (synchronized(dispatcher) { dispatcher.running().isNotEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertTrue(dispatcher.running().isEmpty())
        }
    }

    @Test
    fun dispatcherFailsCallsOnceItsExecutorIsShutDown() {
        val dispatcher = Delegate(0)
        // With the executor shut down first, handing the call over fails. The checks right after
        // enqueue show that the failure reaches the callback before enqueue returns and that
        // nothing is left waiting.
        dispatcher.executorService().shutdown()
        var failure: IOException? = null
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                failure = e
            }

            override fun onResponse(call: Call, response: Response) {}
        }
        enqueue(dispatcher, call(dispatcher, "a.test", callback))
        assertTrue(failure is InterruptedIOException)
        assertTrue(dispatcher.ready().isEmpty())
    }

    @Test
    fun dispatcherRejectsFinishingACallThatIsNotRunning() {
        // Finishing a call that was never enqueued throws instead of changing the counts.
        val (dispatcher, _) = heldDispatcher()
        val error = assertThrows(IllegalStateException::class.java) {
            Delegate.dispatchCalls(dispatcher, null, null, call(dispatcher, "a.test"), 3)
        }
        assertEquals("Call wasn't in-flight!", error.message)
    }

    // ---- Request builder (kind 11) ----

    @Suppress("UNCHECKED_CAST")
    private fun Delegate.headers() = ((buffer as ValueHolder).value as Headers.Builder).build()

    @Test
    fun requestBuilderGivesTheRequestItsCallsDescribe() {
        // Kind 11 keeps the URL in source, the method in state, and a Headers.Builder wrapped in a
        // ValueHolder in buffer.
        val request = Delegate(11)
        // wss is stored as https with the query kept. Likewise ws becomes http, and the later WS
        // case shows the scheme is matched regardless of case.
        request.setUrl("wss://example.test/socket?x=1")
        request.setMethod("HEAD")
        // header replaces earlier values of the same name, so only text/html is left for Accept.
        request.header("Accept", "text/plain")
        request.header("Accept", "text/html")
        assertEquals("https://example.test/socket?x=1", (request.source as HttpUrl).toString())
        assertEquals("HEAD", request.state)
        assertEquals(listOf("text/html"), request.headers().values("Accept"))

        request.setUrl("WS://example.test/")
        assertEquals("http", (request.source as HttpUrl).scheme)
    }

    @Test
    fun requestBuilderRejectsBodyMethodsEmptyMethodsAndBadHeaders() {
        val request = Delegate(11)
        // POST without a body is refused with this message. The empty method is refused as well,
        // and the method stays at its starting GET.
        val error = assertThrows(IllegalArgumentException::class.java) { request.setMethod("POST") }
        assertEquals("method POST must have a request body.", error.message)
        assertThrows(IllegalArgumentException::class.java) { request.setMethod("") }
        assertEquals("GET", request.state)
        // Header names with spaces, values with line breaks and URLs that don't parse are each
        // refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { request.header("Bad Name", "x") }
        assertThrows(IllegalArgumentException::class.java) { request.header("Name", "line\nbreak") }
        assertThrows(IllegalArgumentException::class.java) { request.setUrl("not a url") }
    }

    @Test
    fun requestBuilderFromTheBooleanConstructorTakesHeaders() {
        // The Boolean constructor gives the same request-builder parts, starting from GET.
        val request = Delegate(true)
        request.header("X-Id", "1")
        assertEquals("GET", request.state)
        assertEquals("1", request.headers()["X-Id"])
    }

    // ---- View-model provider (kind 16) ----

    private class Model : ViewModel() {
        /**
         * Set by clear, so the replacement test can see that the old model was cleared.
         */
        var cleared = false

        override fun clear() {
            cleared = true
        }
    }

    private class OtherModel : ViewModel()

    @Test
    fun viewModelProviderCreatesOnceWithTheDefaultExtrasAndTheKey() {
        /**
         * The default extras hold one entry. The provider must add its key to a copy and leave
         * this map unchanged, as the later check shows.
         */
        val defaults = CreationExtras().also { it.map["owner"] = "main" }
        val seen = ArrayList<CreationExtras>()
        val factory = object : ViewModelFactory {
            override fun create(modelClass: Class<*>, extras: CreationExtras): ViewModel {
                seen.add(extras)
                return Model()
            }
        }
        val store = ViewModelStore()
        val provider = Delegate(store, factory, defaults)
        /**
         * The first lookup creates the model through the factory and stores it under k; the second
         * finds it there, so the factory is called only once.
         */
        val model = provider.getModel(Model::class, "k")
        assertSame(model, provider.getModel(Model::class, "k"))
        assertEquals(1, seen.size)
        /**
         * The factory saw the defaults plus VIEW_MODEL_KEY mapped to k.
         */
        assertEquals(mapOf("owner" to "main", ViewModelKeys.VIEW_MODEL_KEY to "k"), seen[0].map)
        assertEquals(mapOf("owner" to "main"), defaults.map)
        assertSame(model, store.map["k"])
    }

    @Test
    fun viewModelProviderReplacesAndClearsAModelOfAnotherClass() {
        val factory = object : ViewModelFactory {
            // This factory implements only the one-argument create, and the provider still gets
            // both classes from it.
            override fun create(modelClass: Class<*>): ViewModel = if (modelClass == OtherModel::class.java) OtherModel() else Model()
        }
        val provider = Delegate(ViewModelStore(), factory, CreationExtras())
        val first = provider.getModel(Model::class, "k") as Model
        // Asking for another class under the same key replaces the stored model and calls clear on
        // the old one.
        val second = provider.getModel(OtherModel::class, "k")
        assertTrue(second is OtherModel)
        assertTrue(first.cleared)
    }

    // ---- Emoji metadata (kind 8) ----

    /**
     * A metadata list (field 1: the items) whose items have their first codepoint as id (field 0)
     * and their codepoints as field 6, laid out as FlatBuffers tables.
     */
    private fun metadataList(vararg items: IntArray): FlatBufferTable {
        // Little-endian, as FlatBuffers requires. 4096 bytes is well beyond the few small tables
        // built here.
        val buffer = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN)
        var end = 0
        // Hands out consecutive regions with no padding. The absolute puts on ByteBuffer accept
        // any index.
        fun reserve(size: Int): Int = end.also { end += size }
        fun table(fields: IntArray): Int { // vtable, then the table with one int per present field
            val vtable = reserve(4 + fields.size * 2)
            // A vtable starts with its own size in bytes; the table-size short after it is left at
            // 0.
            buffer.putShort(vtable, (4 + fields.size * 2).toShort())
            val table = reserve(4 + 4 * fields.count { it != 0 })
            // A table starts with the signed distance back to its vtable.
            buffer.putInt(table, table - vtable)
            // Each vtable slot holds the field's offset inside the table, where 0 means the field
            // is absent.
            fields.forEachIndexed { i, offset -> buffer.putShort(vtable + 4 + i * 2, offset.toShort()) }
            return table
        }
        // The list has field 0 absent and field 1 at table offset 4, which holds the offset to the
        // item vector. For one item the layout is: list vtable at 0, list table at 8, vector at
        // 16, item vtable at 24, item table at 42, codepoints at 54.
        val list = table(intArrayOf(0, 4))
        val vector = reserve(4 + items.size * 4)
        // An offset to another object is counted from where it is stored. For the list this is 16
        // - 12 = 4.
        buffer.putInt(list + 4, vector - (list + 4))
        buffer.putInt(vector, items.size)
        items.forEachIndexed { i, codepoints ->
            val item = table(intArrayOf(4, 0, 0, 0, 0, 0, 8))
            buffer.putInt(vector + 4 + i * 4, item - (vector + 4 + i * 4))
            // An item without codepoints gets id 0, so the rejection test can still build one.
            buffer.putInt(item + 4, codepoints.firstOrNull() ?: 0)
            val points = reserve(4 + codepoints.size * 4)
            buffer.putInt(item + 8, points - (item + 8))
            buffer.putInt(points, codepoints.size)
            codepoints.forEachIndexed { k, cp -> buffer.putInt(points + 4 + k * 4, cp) }
        }
        // Returns the list table's position, not the start of the buffer, as the table to read.
        return FlatBufferTable(buffer, list)
    }

    @Test
    fun emojiMetadataMapsEachItemsCodepointsIntoItsTable() {
        // Builds a single-codepoint item and a two-codepoint keycap item.
        val repo = Delegate(Typeface.DEFAULT, metadataList(intArrayOf(0x1F600), intArrayOf(0x41, 0x20E3)))
        val chars = repo.state as CharArray
        // chars holds each item's codepoints in UTF-16. The first codepoint needs a surrogate
        // pair, so the first three chars are that pair followed by 0x41.
        assertEquals("\uD83D\uDE00A", String(chars, 0, 3))
        // The trie in buffer has one level per codepoint, and the item sits only on the node of
        // its last codepoint; the 0x41 node therefore has none.
        val root = repo.buffer as EmojiTrieNode
        val smile = root.children.get(0x1F600).item!!
        assertEquals(0x1F600, smile.codepointAt(0))
        val keycap = root.children.get(0x41).children.get(0x20E3).item!!
        // codepointAt reads from the item's own codepoints, where index 1 is 0x20E3.
        assertEquals(0x20E3, keycap.codepointAt(1))
        assertEquals(null, root.children.get(0x41).item)
    }

    @Test
    fun emojiMetadataRejectsAnItemWithoutCodepoints() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            // An item with no codepoints is refused while the constructor builds the trie.
            Delegate(Typeface.DEFAULT, metadataList(intArrayOf()))
        }
        assertEquals("invalid metadata codepoint length", error.message)
    }

    // ---- Text measurer (kind 13) ----

    private val density = Density(2f)
    private val resolver = FontFamilyResolver()
    private val bounds = Constraints.create(0, 1000, 0, 1000, 0)

    /**
     * Measures with a default TextStyle, Ltr and the shared density, resolver and bounds. A new
     * AnnotatedString is made on each call, so any cache hit comes from equal inputs, not from the
     * same object.
     */
    private fun measure(measurer: Delegate, text: String, softWrap: Boolean = true) =
        Delegate.measure(measurer, AnnotatedString(text), TextStyle(), softWrap, Int.MAX_VALUE, bounds, LayoutDirection.Ltr, density, resolver, 0)

    @Test
    fun textMeasurerCacheKeepsAtMostItsSize() {
        // A cache of size 2, reached through queue.
        val measurer = Delegate(resolver, density, LayoutDirection.Ltr, 2)
        val a = measure(measurer, "a")
        val b = measure(measurer, "b")
        // Adding c evicts a, the least recently used, which leaves b and c.
        measure(measurer, "c")
        assertEquals(2, ((measurer.queue as TextLayoutCache).lruCache as TextLayoutLruCache).size())
        // Measuring a again evicts b, so b is then measured afresh too. After that b is cached,
        // and the next two measures of b share one layout.
        assertNotSame(a.multiParagraph, measure(measurer, "a").multiParagraph)
        assertNotSame(b.multiParagraph, measure(measurer, "b").multiParagraph)
        val again = measure(measurer, "b")
        assertSame(measure(measurer, "b").multiParagraph, again.multiParagraph)
    }

    @Test
    fun textMeasurerOfSizeOneKeepsOnlyTheLastAndSizeZeroNothing() {
        // Size 1 keeps a until b replaces it. Size 0 caches nothing, so equal measures never share
        // a layout.
        val single = Delegate(resolver, density, LayoutDirection.Ltr, 1)
        val a = measure(single, "a")
        assertSame(a.multiParagraph, measure(single, "a").multiParagraph)
        measure(single, "b")
        assertNotSame(a.multiParagraph, measure(single, "a").multiParagraph)

        val none = Delegate(resolver, density, LayoutDirection.Ltr, 0)
        assertNotSame(measure(none, "a").multiParagraph, measure(none, "a").multiParagraph)
    }

    @Test
    fun textMeasurerWrapsToTheMaxWidthOnlyWithSoftWrap() {
        val measurer = Delegate(resolver, density, LayoutDirection.Ltr, 0)
        val text = "x".repeat(100) // 100 chars of 14 px each
        val wrapped = measure(measurer, text)
        // The 1400 px run wraps at the 1000 px bound into two lines of 28 px. size packs the width
        // in the high 32 bits and the height in the low 32 bits, here 1000 and 56.
        assertEquals(1000f, wrapped.multiParagraph.width)
        assertEquals(1000L shl 32 or 56L, wrapped.size)
        val unwrapped = measure(measurer, text, softWrap = false)
        // Without soft wrap the paragraph keeps its 1400 px width on one line, but the reported
        // size is held to the 1000 px bound, with height 28.
        assertEquals(1400f, unwrapped.multiParagraph.width)
        assertEquals(1000L shl 32 or 28L, unwrapped.size)
    }

    // ---- Back dispatcher (kind 9) ----

    private class Back(enabled: Boolean) : BackCallback(enabled) {
        val started = ArrayList<BackEvent>()

        override fun onBackStarted(event: BackEvent) {
            started.add(event)
        }
    }

    /**
     * A start event at (1, 2) with zero progress, swiping from the left edge.
     */
    private val event = BackEvent(1f, 2f, 0f, BackEvent.EDGE_LEFT)

    @Test
    fun backDispatcherStartsOnTheHighestPriorityEnabledCallback() {
        // Kind 9 with an owner that overrides nothing.
        val dispatcher = Delegate(object : BackDispatcherOwner {})
        val fallback = Back(true)
        val normal = Back(true)
        val later = Back(true)
        val overlay = Back(false)
        // Four callbacks: one added without a priority, two at priority 0 and a disabled one at
        // priority 1.
        dispatcher.addCallback(fallback)
        dispatcher.addCallbackWithPriority(normal, 0)
        dispatcher.addCallbackWithPriority(later, 0)
        dispatcher.addCallbackWithPriority(overlay, 1)
        // Since overlay is disabled, the start goes to the last-added priority 0 callback, later,
        // ahead of both normal and fallback.
        dispatcher.startDispatch(null, event)
        assertEquals(listOf(event), later.started)
        assertTrue(normal.started.isEmpty() && fallback.started.isEmpty() && overlay.started.isEmpty())
        // The event processor in state records the gesture as in progress and holds the callback
        // it started.
        val registry = dispatcher.state as BackEventProcessor
        assertEquals(BackInProgress(event), registry.transitionState.value)
        assertSame(later, registry.inProgressCallback)

        // A second dispatch waits until the first one ends.
        overlay.enabled = true
        dispatcher.startDispatch(null, event)
        assertTrue(overlay.started.isEmpty())
    }

    @Test
    fun backDispatcherAcceptsOnlyPriorities0And1() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            // addCallbackWithPriority refuses priority 2 with this message.
            Delegate(object : BackDispatcherOwner {}).addCallbackWithPriority(Back(true), 2)
        }
        assertEquals("Unsupported priority value: 2", error.message)
    }

    @Test
    fun backDispatcherTellsHandlersAboutEnabledCallbacksAndRefusesTakenHandlers() {
        val dispatcher = Delegate(object : BackDispatcherOwner {})
        val heard = ArrayList<Boolean>()
        val handler = object : BackInputHandler() {
            override fun onHasEnabledCallbacks(hasEnabled: Boolean) {
                heard.add(hasEnabled)
            }
        }
        // Attaching the handler tells it at once that no callback is enabled; adding an enabled
        // callback then sends true.
        Delegate.addHandler(dispatcher, handler)
        dispatcher.addCallback(Back(true))
        assertSame(dispatcher, handler.dispatcher)
        assertEquals(listOf(false, true), heard)
        // Another dispatcher refuses a handler that is already attached to one.
        assertThrows(IllegalArgumentException::class.java) { Delegate.addHandler(Delegate(object : BackDispatcherOwner {}), handler) }
    }

    /** Runs an explicit-continuation method of Delegate from a suspend function. */
    private suspend fun call(method: (Continuation) -> Any?): Any? = suspendCoroutineUninterceptedOrReturn(method)

    // ---- Nested-scroll dispatcher (kind 1) ----

    private open class Node(private val parent: NestedScrollNode?, private val consumed: Float) : NestedScrollConnection {
        // Reports the given node as its parent, or none.
        override fun parentNestedScrollNode() = parent

        // Pre-fling consumes the amount on x and post-fling consumes it on y, so each result shows
        // which node and which hook answered.
        override fun onPreFling(available: Long, continuation: Continuation) = Velocity(consumed, 0f)

        override fun onPostFling(consumed: Long, available: Long, continuation: Continuation) = Velocity(0f, this.consumed)
    }

    @Test
    fun nestedScrollDispatcherOffersFlingsToTheParentOrElseTheConnection() = runBlocking {
        // The producer hands back this scope, which coroutineScope() returns.
        val scope = CoroutineScope(Job())
        val orphan = Delegate(Producer { scope }, Node(null, 3f), Node(null, 0f), object : ComposableContent {})
        // The orphan's third-argument node has no parent, so pre-fling yields zero. Post-fling
        // comes from the second-argument node's onPostFling, giving (0, 3).
        assertEquals(Velocity(0f, 0f).raw, (call { orphan.dispatchPreFling(1L, DispatchPreFlingFrame(orphan, it)) } as Velocity).raw)
        assertEquals(Velocity(0f, 3f).raw, (call { orphan.dispatchPostFling(0L, 1L, DispatchPostFlingFrame(orphan, it)) } as Velocity).raw)
        assertSame(scope, orphan.coroutineScope())
        val child = Delegate(Producer { scope }, Node(null, 3f), Node(Node(null, 5f), 0f), object : ComposableContent {})
        // Here the third-argument node has a parent whose onPreFling gives (5, 0), and that is the
        // result, not the 3 from the second-argument node. Velocities are compared by raw.
        assertEquals(Velocity(5f, 0f).raw, (call { child.dispatchPreFling(1L, DispatchPreFlingFrame(child, it)) } as Velocity).raw)
    }

    // ---- DataStore init (kind 2) and actor (kind 12) ----

    @Test
    fun dataStoreInitRunsItsTasksAndReadsOnceUnderTheLock() = runBlocking {
        val reads = ArrayList<Boolean>()
        val store = object : DataStoreImpl() {
            // Records whether each read held the write lock, and stamps the data with the number
            // of reads before it, 0 here.
            override fun readDataOrHandleCorruption(hasWriteLock: Boolean, continuation: Continuation): Any? = VersionedData("data", reads.size).also { reads.add(hasWriteLock) }
        }
        var ran = 0
        // Kind 2 with one init task that counts its runs.
        val init = Delegate(store, listOf<suspend (DataStoreImpl) -> Unit>({ ran++ }))
        call { init.completeOnce(CompleteOnceFrame(init, it)) }
        // The second completeOnce finds the work done, so the task doesn't run again and no second
        // read happens.
        call { init.completeOnce(CompleteOnceFrame(init, it)) }
        assertEquals(1, ran)
        assertEquals(listOf(true), reads)
        // The read result lands in the store's in-memory cache, and the deferred in state is
        // completed.
        assertEquals("data", (store.inMemoryCache.value as VersionedData).value)
        assertTrue((init.state as StatefulDeferred).isCompleted)
    }

    @Test
    fun actorHandsItsUndeliveredMessagesOverWhenItsScopeEnds() {
        val job = Job()
        var cleaned: Throwable? = null
        val undelivered = ArrayList<Any?>()
        // Kind 12. The second argument receives the completion cause and the third receives each
        // undelivered message.
        val actor = Delegate(CoroutineScope(job), { e: Throwable? -> cleaned = e }, { m: Any?, _: Throwable? -> undelivered.add(m) }, {})
        @Suppress("UNCHECKED_CAST")
        val channel = actor.buffer as Channel<Any?>
        channel.trySend("m1")
        // Cancelling the scope's job closes the channel, passes the cause to the second argument
        // and hands the unconsumed m1 to the third. The checks right after show all of this
        // happens before cancel returns.
        job.cancel()
        assertTrue(cleaned != null && channel.isClosedForSend)
        assertEquals(listOf("m1"), undelivered)
    }

    // ---- Socket (kind 3) ----

    @Test
    fun socketCarriesBytesBothWaysAndClosesOnceBothSidesAre() {
        // A loopback pair: socket is the wrapped client end and peer is the accepted server end.
        ServerSocket(0).use { server ->
            val socket = Socket("127.0.0.1", server.localPort)
            server.accept().use { peer ->
                val wrapper = Delegate(socket)
                peer.getOutputStream().write("abc".toByteArray())
                val buffer = SegmentBuffer()
                // The source reads what has arrived, the 3 bytes, even though 8192 were asked for.
                assertEquals(3L, wrapper.source().read(8192, buffer))
                // The sink sends the bytes back and empties the buffer.
                wrapper.sink().write(3, buffer)
                wrapper.sink().flush()
                assertEquals(0L, buffer.size)
                assertEquals("abc", String(peer.getInputStream().readNBytes(3)))
                // Closing the sink only shuts down output. The socket itself closes once the
                // source is closed too.
                wrapper.sink().close()
                assertTrue(socket.isOutputShutdown && !socket.isClosed)
                wrapper.source().close()
                assertTrue(socket.isClosed)
            }
        }
    }

    // ---- Dictionary engine (kind 7) and file housekeeping (kind 4) ----

    @Test
    fun dictionaryEngineReadsAnArticleByByteOffsetAndSizeInTheDictionarysCharset() = runBlocking<Unit> {
        // The header is 14 chars, 28 bytes in UTF-16LE.
        val head = "#NAME \"Test\"\n\n"
        val card = "wörd\n\tmeaning\n"
        val file = File.createTempFile("dict", ".dsl")
        // Writes two leading bytes, then the text as UTF-16LE. Another card follows, so the read
        // has to stop at the given size.
        file.writeBytes(byteArrayOf(0xff.toByte(), 0xfe.toByte()) + (head + card + "next\n\tx\n").toByteArray(Charsets.UTF_16LE))
        val engine = Delegate(ReSearchApplication())
        // 2 + 14 × 2 = 30: the card starts after the two leading bytes and the 28-byte header.
        val offset = 2L + head.length * 2
        // The size is 14 chars × 2 = 28 bytes, since every char here, ö included, takes two bytes.
        assertEquals(card, call { engine.loadArticle(file.path, offset, card.length * 2, LoadArticleFrame(engine, it)) })
        // The title comes from the header's #NAME line.
        assertEquals("Test", Delegate.readMetadata(file.path).title)
        file.delete()
    }

    @Test
    fun housekeepingDeletesOlderVersionsAndTheirIndexes() = runBlocking<Unit> {
        // Makes a fresh empty folder from a temp file name.
        val dir = File.createTempFile("dicts", "").also { it.delete(); it.mkdir() }
        // Two en versions with their indexes, one fr file and one unrelated file.
        val files = listOf("en_2024-01-05.dsl.dz", "en_2024-03-01.dsl.dz", "en_2024-01-05.idx", "en_2024-03-01.idx", "fr_7.dsl", "notes.txt")
        files.forEach { File(dir, it).writeText("") }
        val keeper = Delegate(ReSearchApplication(), DiskCache(1))
        // For the languages en and fr, only the older en dictionary and its index are obsolete.
        // The single fr version stays, and notes.txt is left alone.
        assertEquals(setOf("en_2024-01-05.dsl.dz", "en_2024-01-05.idx"), keeper.findObsoleteFiles(ArrayList(files), setOf("en", "fr")))
        // runTreeTask returns the same names and deletes those files from the folder.
        assertEquals(setOf("en_2024-01-05.dsl.dz", "en_2024-01-05.idx"), call { keeper.runTreeTask(Uri.fromFile(dir), files, RunTreeTaskFrame(keeper, it)) })
        // What remains is the newer en pair, the fr file and notes.txt.
        assertEquals(files.drop(1).filter { it != "en_2024-01-05.idx" }.toSet(), dir.list()!!.toSet())
        dir.deleteRecursively()
    }
}
