/*
 * Checks that SnapshotFlowCollector passes every value sent through a FlowHolder to its collector,
 * in order, with duplicates and null kept. Holder wraps a MutableSharedFlow. The test sends each
 * value only after runCurrent has let the collector subscribe and take the previous one. The
 * file-wide suppression lets the test reach declarations that would otherwise be invisible here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class SnapshotFlowCollectorTest {
    /** A shared flow as FlowHolder: send is tryEmit. */
    private class Holder : FlowHolder {
        /**
         * extraBufferCapacity 8 lets tryEmit succeed without waiting on the collector. With no
         * replay, items is the empty replay cache.
         */
        val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 8)
        override val items: List<Any?> get() = flow.replayCache
        override suspend fun collect(collector: SuspendFunction) = flow.collect { collector.invoke(it) }
        override fun send(value: Any?) = flow.tryEmit(value)
    }

    @Test
    fun eachValueSentAfterSubscribingReachesTheCollectorOnce() = runTest {
        val holder = Holder()
        val received = ArrayList<Any?>()
        val action = CollectorAction { _, _ -> Unit }
        val job = launch {
            SnapshotFlowCollector(holder, action).collect(object : SuspendFunction {
                override suspend fun invoke(obj: Any?) {
                    received.add(obj)
                }
            })
        }
        // The collector must subscribe first, because a shared flow without replay drops values
        // sent before anyone collects.
        runCurrent()
        // The repeated b shows that duplicates are not filtered, and null travels as an ordinary
        // value.
        for (value in listOf("a", "b", "b", null)) {
            holder.send(value)
            runCurrent()
        }
        assertEquals(listOf("a", "b", "b", null), received)
        job.cancel()
    }
}
