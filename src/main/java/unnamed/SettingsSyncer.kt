/*
 * Tracks a pending enter event on an InteractionSink and pairs it with one exit event.
 * ensureLoaded emits an EnterEvent only when none is held. release and releaseNow emit an
 * ExitEvent for the held event and clear it. release suspends on emit, while releaseNow uses
 * tryEmit, so onDetach and onReset can call it without suspending. Main-pass pointer events of
 * type 4 and 5 launch the two cases of TwoPhaseSuspendLambda on the node's scope.
 */
package unnamed

import kotlinx.coroutines.launch

class SettingsSyncer : AbstractPreference(), PointerHandler {
	lateinit var interactionSink: InteractionSink

	@JvmField
	var enterEvent: EnterEvent? = null

	override fun onKeyEvent(event: InputEvent?, pass: EventPass?, bounds: Long) {
		if (pass == EventPass.Main) {
			val type = event!!.type
			// Type 4 starts a TwoPhaseSuspendLambda with case 0 and type 5 one with case 1; only the Main pass
			// is handled.
			if (type == 4) {
				coroutineScope.launch { TwoPhaseSuspendLambda(0, this@SettingsSyncer)() }
				return
			}
			if (type == 5) {
				coroutineScope.launch { TwoPhaseSuspendLambda(1, this@SettingsSyncer)() }
			}
		}
	}

	override fun onDetach() {
		releaseNow()
	}

	fun ensureLoaded(continuation: Continuation?): Any? {
		// Reuse the frame when this call is being resumed.
		val frame: EnsureLoadedFrame
		if (continuation is EnsureLoadedFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = EnsureLoadedFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		if (label != 0) {
			if (label != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			val event = frame.event
			ResultThrower.throwOnFailure(result)
			// The event is recorded only after emit completes, so a failed emit leaves enterEvent
			// null.
			enterEvent = event
		} else {
			ResultThrower.throwOnFailure(result)
			// While an event is held the call does nothing, so repeated calls emit only one enter
			// until it is released.
			if (enterEvent == null) {
				val event = EnterEvent()
				val sink = this.interactionSink
				frame.event = event
				frame.label = 1
				val emitResult = sink.emit(event, frame)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (emitResult === suspended) {
					return suspended
				}
				enterEvent = event
			}
		}
		return Unit
	}

	fun release(continuation: Continuation?): Any? {
		val frame: ReleaseFrame
		if (continuation is ReleaseFrame && (continuation.label and Int.MIN_VALUE) != 0) {
			frame = continuation
			frame.label = frame.label - Int.MIN_VALUE
		} else {
			frame = ReleaseFrame(this, continuation)
		}
		val result = frame.result
		val label = frame.label
		if (label != 0) {
			if (label != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			ResultThrower.throwOnFailure(result)
			// The enter event is cleared only after the exit is delivered, so a failed emit keeps
			// it held.
			this.enterEvent = null
		} else {
			ResultThrower.throwOnFailure(result)
			val enter = this.enterEvent
			if (enter != null) {
				val exit = ExitEvent(enter)
				val sink = this.interactionSink
				frame.label = 1
				val emitResult = sink.emit(exit, frame)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (emitResult === suspended) {
					return suspended
				}
				this.enterEvent = null
			}
		}
		return Unit
	}

	fun releaseNow() {
		val enter = this.enterEvent
		if (enter != null) {
			val exit = ExitEvent(enter)
			// tryEmit does not suspend, and the enter event is cleared whatever it returns.
			interactionSink.tryEmit(exit)
			this.enterEvent = null
		}
	}

	override fun onReset() {
		releaseNow()
	}
}
