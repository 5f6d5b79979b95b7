package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of three single-step suspend bodies chosen by classId, each of which suspends at most
 * once.
 */
class AppearanceUpdate : SuspendLambdaBase, SuspendFunction2 {
	@JvmField
	var label: Int = 0

	// Selects which of the three merged coroutine bodies this instance runs.
	@JvmField
	val classId: Int

	@JvmField
	val target: Any?

	@JvmField
	val payload: Any?

	@JvmField
	val enabled: Boolean

	constructor(h1: FlagHolder?, s: String?, z: Boolean, qw1: Continuation?) : super(2, qw1) {
		classId = 1
		target = h1
		payload = s
		enabled = z
	}

	override fun invoke(o: Any?, o1: Any?): Any? {
		val j = this.classId
		val a = Unit
		val zx1 = o as CoroutineScope?
		val qw1 = o1 as Continuation?
		when (j) {
			0 -> return (create(qw1, zx1) as AppearanceUpdate).invokeSuspend(a)
			1 -> return (create(qw1, zx1) as AppearanceUpdate).invokeSuspend(a)
			else -> return (create(qw1, zx1) as AppearanceUpdate).invokeSuspend(a)
		}
	}

	override fun create(qw1: Continuation?, o: Any?): Continuation? {
		val j = this.classId
		val n = this.payload
		val m = this.target
		when (j) {
			0 -> {
				val dg1 = m as AnchorState?
				val ae = n as LazyValue?
				return AppearanceUpdate(dg1, enabled, ae, qw1, 0)
			}
			1 -> return AppearanceUpdate(m as FlagHolder?, n as String?, enabled, qw1)
			else -> {
				val hc1 = m as AnimatedValue?
				val ce = n as AnimationSpec?
				return AppearanceUpdate(hc1, enabled, ce, qw1, 2)
			}
		}
	}

	override fun invokeSuspend(o: Any?): Any? {
		val j = this.classId
		var a: Any? = Unit
		val n = this.payload
		val l = this.enabled
		val m = this.target
		val suspended = SuspendState.COROUTINE_SUSPENDED
		when (j) {
			0 -> {
				val n1 = AlignmentDefaults.first
				val o1 = AlignmentDefaults.second
				val k = this.label
				if (k != 0) {
					if (k == 1) {
						ResultThrower.throwOnFailure(o)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						a = null
					}
				} else {
					ResultThrower.throwOnFailure(o)
					// With no anchor both target values are swapped; when enabled they are in
					// order, and when disabled both ends take the first default.
					val np = if ((m as AnchorState?) == null) Pair(o1, n1) else if (l) Pair(n1, o1) else Pair(n1, n1)
					val value = (n as LazyValue).getValue() as SizeAnimator
					this.label = 1
					val c1 = value.lock
					// The size update runs inside a locked task on the animator's own lock at
					// Default priority, which serialises it with other updates.
					val o2 = TargetUpdate(value, np, null, 7)
					val o3 = Coroutines.coroutineScope(LockedTask(MutatePriority.Default, c1, o2, null, 5), this)
					// This only tests whether coroutineScope suspended; any other result is replaced by
					// Unit.
					if ((if (o3 !== suspended) a else o3) === suspended) {
						a = suspended
					}
				}
				return a
			}
			1 -> {
				val k = this.label
				if (k != 0) {
					if (k == 1) {
						ResultThrower.throwOnFailure(o)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						a = null
					}
				} else {
					ResultThrower.throwOnFailure(o)
					val store = (m as FlagHolder).store
					val s = n as String?
					this.label = 1
					// Body 1 writes the enabled flag under the key in payload into the holder's
					// store.
					if (store.setFlag(s, l, this) === suspended) {
						a = suspended
					}
				}
				return a
			}
			else -> {
				val k = this.label
				if (k != 0) {
					if (k == 1) {
						ResultThrower.throwOnFailure(o)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						a = null
					}
				} else {
					ResultThrower.throwOnFailure(o)
					val hc1 = m as AnimatedValue?
					val f = if (l) 1.0f else 0.8f
					val f1: Float? = f
					val ce = n as AnimationSpec?
					this.label = 1
					if (AnimatedValue.animateTo(hc1, f1, ce, this, 12) === suspended) {
						a = suspended
					}
				}
				return a
			}
		}
	}

	constructor(o: Any?, z: Boolean, o1: Any?, qw1: Continuation?, i1: Int) : super(2, qw1) {
		classId = i1
		target = o
		enabled = z
		payload = o1
	}
}
