package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RetryingInterceptorTest {
	private val received = mutableListOf<Any?>()

	private val downstream = object : SuspendFunction {
		override suspend fun invoke(obj: Any?) {
			received.add(obj)
		}
	}

	/** An action that emits [value] to the subscribing collector, after a pause when [pause] is set. */
	@Suppress("UNCHECKED_CAST")
	private fun emitting(value: String, pause: Boolean) = CollectorAction { collector, completion ->
		val body: suspend () -> Unit = {
			if (pause) delay(1)
			(collector as SuspendFunction)(value)
		}
		// Unintercepted start runs the body at once on the caller's thread. If the pause suspends
		// it returns COROUTINE_SUSPENDED and resumes completion later.
		body.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Unit>)
	}

	private fun subscribe(interceptor: RetryingInterceptor) = runBlocking {
		// executeChain gets the raw continuation, so it may either return its result directly or
		// suspend and resume it.
		suspendCoroutineUninterceptedOrReturn<Any?> { interceptor.executeChain(it) }
	}

	@Test
	fun runsTheActionOnSubscriptionAndEmitsToTheDelegate() {
		val interceptor = RetryingInterceptor(downstream, emitting("subscribed", false))
		assertEquals(Unit, subscribe(interceptor))
		// Once subscribed, a direct call is forwarded to the downstream function.
		runBlocking { interceptor("later") }
		assertEquals(listOf("subscribed", "later"), received)
	}

	@Test
	fun runsNestedChainsOuterFirstAcrossSuspensions() {
		val inner = RetryingInterceptor(downstream, emitting("inner", true))
		val outer = RetryingInterceptor(inner, emitting("outer", true))
		// Both actions suspend, and the outer value still reaches the list before the inner one.
		assertEquals(Unit, subscribe(outer))
		assertEquals(listOf("outer", "inner"), received)
	}

	@Test(expected = IllegalStateException::class)
	fun aFailingActionFailsTheSubscription() {
		// A synchronous throw from the action propagates out of the subscription unchanged.
		subscribe(RetryingInterceptor(downstream, CollectorAction { _, _ -> throw IllegalStateException("boom") }))
	}
}
