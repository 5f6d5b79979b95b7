package unnamed

import java.util.Objects

/**
 * Runs the interceptor against a checked collector that wraps the delegate, then runs the
 * delegate's own chain if it is also a RetryingInterceptor.
 */
class RetryingInterceptor(
		@JvmField val delegate: SuspendFunction?,
		@JvmField val interceptor: CollectorAction?) : SuspendFunction {

	fun executeChain(rw1: Continuation?): Any? {
		val hg: ChainFrame
		if (rw1 is ChainFrame && (rw1.label and Int.MIN_VALUE) != 0) {
			hg = rw1
			hg.label = hg.label - Int.MIN_VALUE
		} else {
			hg = ChainFrame(this, rw1)
		}
		val j = hg.result
		val l = hg.label
		val a = Unit
		val f = this.delegate
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val i: ContinuationFrame
		if (l != 0) {
			if (l != 1) {
				if (l == 2) {
					ResultThrower.throwOnFailure(j)
					return a
				}
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			i = hg.collector
			try {
				ResultThrower.throwOnFailure(j)
			} catch (e: Throwable) {
				// Releases the collector when the interceptor fails, so a failure never leaves it
				// held.
				i.releaseIntercepted()
				throw e
			}
		} else {
			ResultThrower.throwOnFailure(j)
			val h = CheckedCollector(f, Objects.requireNonNull(hg.context))
			val o = try {
				val g = this.interceptor
				hg.collector = h
				hg.label = 1
				g!!.invoke(h, hg)
			} catch (e: Throwable) {
				h.releaseIntercepted()
				throw e
			}
			if (o === suspended) {
				return suspended
			}
			i = h
		}
		// Released after the interceptor finishes and before a nested chain runs, so at most one
		// collector is held at a time.
		i.releaseIntercepted()
		// Run the wrapped collector's own chain as well.
		if (f is RetryingInterceptor) {
			// The collector is cleared before suspending, and label 2 then only rethrows a failure
			// and returns.
			hg.collector = null
			hg.label = 2
			if (f.executeChain(hg) === suspended) {
				return suspended
			}
		}
		return a
	}

	override fun emit(o: Any?, Continuation: Continuation?): Any? {
		return delegate!!.emit(o, Continuation)
	}
}
