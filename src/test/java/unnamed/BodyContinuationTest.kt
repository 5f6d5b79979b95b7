/*
 * Checks that when a failure is resumed into a suspended SuspendBody call, the call throws that
 * failure.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.resumeWithException

class BodyContinuationTest {
    @Test
    fun aFailureResumedIntoTheFrameIsRethrown() = runBlocking {
        var pending: kotlinx.coroutines.CancellableContinuation<Unit>? = null
        val downstream = object : SuspendFunction {
            // Keeps the continuation and stays suspended until the test resumes it.
            override suspend fun invoke(obj: Any?) = suspendCancellableCoroutine { pending = it }
        }
        // UNDISPATCHED runs the body at once up to its suspension, so pending is already set when
        // the next lines read it.
        val emitting = async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { SuspendBody(downstream)("value") }
        }
        val failure = IllegalStateException("downstream failed")
        pending!!.resumeWithException(failure)
        assertEquals(failure.message, emitting.await().exceptionOrNull()?.message)
    }
}
