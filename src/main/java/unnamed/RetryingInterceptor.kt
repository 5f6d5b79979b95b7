/*
 * Wraps a downstream collector. An interceptor action receives a CheckedCollector built from the
 * delegate and the caller's context, while emit forwards values straight to the delegate.
 * executeChain keeps its collector and label in a ChainFrame so it can resume across suspension.
 */
package unnamed

import java.util.Objects

class RetryingInterceptor(
		@JvmField val delegate: SuspendFunction?,
		@JvmField val interceptor: CollectorAction?) : SuspendFunction {

	fun executeChain(continuation: Continuation?): Any? {
		val frame: ChainFrame
		if (continuation is ChainFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = ChainFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		val unit = Unit
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val collector: ContinuationFrame
		if (label != 0) {
			if (label != 1) {
				if (label == 2) {
					ResultThrower.throwOnFailure(result)
					return unit
				}
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			collector = frame.collector
			try {
				ResultThrower.throwOnFailure(result)
			} catch (e: Throwable) {
				collector.releaseIntercepted()
				throw e
			}
		} else {
			ResultThrower.throwOnFailure(result)
			val checked = CheckedCollector(delegate, Objects.requireNonNull(frame.context))
			// Whether the interceptor throws, suspends or returns, the checked collector is
			// released once: in this catch, in the catch after resume, or below.
			val interceptResult = try {
				frame.collector = checked
				frame.label = 1
				interceptor!!.invoke(checked, frame)
			} catch (e: Throwable) {
				checked.releaseIntercepted()
				throw e
			}
			if (interceptResult === suspended) {
				return suspended
			}
			collector = checked
		}
		collector.releaseIntercepted()
		// Run the wrapped collector's own chain as well.
		if (delegate is RetryingInterceptor) {
			// Label 2 clears the collector, so resuming from the nested chain returns Unit without
			// releasing it again.
			frame.collector = null
			frame.label = 2
			if (delegate.executeChain(frame) === suspended) {
				return suspended
			}
		}
		return unit
	}

	override fun emit(value: Any?, continuation: Continuation?): Any? {
		return delegate!!.emit(value, continuation)
	}
}
