package unnamed

import kotlinx.coroutines.launch

/**
 * Holds at most one open EnterEvent and pairs it with a single ExitEvent when it is released.
 */
class SettingsSyncer : AbstractPreference(), PointerHandler {
	lateinit var interactionSink: InteractionSink

	@JvmField
	var enterEvent: EnterEvent? = null

	override fun onKeyEvent(kr: InputEvent?, lr: EventPass?, l: Long) {
		if (lr == EventPass.Main) {
			val f = kr!!.type
			// Type 4 starts a TwoPhaseSuspendLambda with case 0 and type 5 one with case 1; only the Main pass
			// is handled.
			if (f == 4) {
				coroutineScope.launch { TwoPhaseSuspendLambda(0, this@SettingsSyncer)() }
				return
			}
			if (f == 5) {
				coroutineScope.launch { TwoPhaseSuspendLambda(1, this@SettingsSyncer)() }
			}
		}
	}

	override fun onDetach() {
		releaseNow()
	}

	fun ensureLoaded(rw: Continuation?): Any? {
		// Reuse the frame when this call is being resumed.
		val ep: EnsureLoadedFrame
		// A set top bit marks a frame being resumed; it is cleared here before the label is read.
		if (rw is EnsureLoadedFrame && (rw.label and Int.MIN_VALUE) != 0) {
			ep = rw
			ep.label = ep.label - Int.MIN_VALUE
		} else {
			ep = EnsureLoadedFrame(this, rw)
		}
		val j = ep.result
		val l = ep.label
		if (l != 0) {
			if (l != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			val i = ep.event
			ResultThrower.throwOnFailure(j)
			enterEvent = i
		} else {
			ResultThrower.throwOnFailure(j)
			// Emits only when no EnterEvent is held, so repeated calls never send a second enter
			// before an exit.
			if (enterEvent == null) {
				val i = EnterEvent()
				val t = this.interactionSink
				ep.event = i
				ep.label = 1
				val o = t.emit(i, ep)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (o === suspended) {
					return suspended
				}
				// Stored after emit returns, so a suspended emit leaves enterEvent null until the
				// resume path sets it.
				enterEvent = i
			}
		}
		return Unit
	}

	fun release(rw: Continuation?): Any? {
		val fp: ReleaseFrame
		if (rw is ReleaseFrame && (rw.label and Int.MIN_VALUE) != 0) {
			fp = rw
			fp.label = fp.label - Int.MIN_VALUE
		} else {
			fp = ReleaseFrame(this, rw)
		}
		val i = fp.result
		val k = fp.label
		if (k != 0) {
			if (k != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			ResultThrower.throwOnFailure(i)
			// Cleared only after the ExitEvent has been emitted.
			this.enterEvent = null
		} else {
			ResultThrower.throwOnFailure(i)
			val u = this.enterEvent
			if (u != null) {
				val cp = ExitEvent(u)
				val t = this.interactionSink
				fp.label = 1
				val o = t.emit(cp, fp)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (o === suspended) {
					return suspended
				}
				this.enterEvent = null
			}
		}
		return Unit
	}

	/**
	 * Non-suspending variant for detach and reset, using tryEmit, and it clears the event even if
	 * tryEmit does not deliver it.
	 */
	fun releaseNow() {
		val u = this.enterEvent
		if (u != null) {
			val cp = ExitEvent(u)
			interactionSink.tryEmit(cp)
			this.enterEvent = null
		}
	}

	override fun onReset() {
		releaseNow()
	}
}
