/*
 * Runs one of three suspend bodies, picked by classId. Case 0 moves a SizeAnimator to an alignment
 * pair under its lock. Case 1 writes a boolean flag into a FlagHolder's store under a key. Any
 * other id animates an AnimatedValue to a scale of 1.0 or 0.8. The FlagHolder constructor fixes
 * classId at 1, and the general constructor takes it as a parameter. invoke always goes through
 * create, which builds a new instance with the same classId, target, payload and enabled values
 * and runs its invokeSuspend. Label 0 starts the work and label 1 marks a resume after suspension.
 */
package unnamed


class AppearanceUpdate : SuspendLambdaBase, SuspendFunction2 {
	@JvmField
	var label: Int = 0

	// Selects which of the three merged coroutine bodies this instance runs.
	@JvmField
	val classId: Int

	/**
	 * The type of target depends on classId: AnchorState for 0, FlagHolder for 1 and AnimatedValue
	 * otherwise. The type of payload follows the same rule: a LazyValue holding a SizeAnimator,
	 * the flag key, or an AnimationSpec.
	 */
	@JvmField
	val target: Any?

	@JvmField
	val payload: Any?

	@JvmField
	val enabled: Boolean

	constructor(holder: FlagHolder?, key: String?, enabled: Boolean, completion: Continuation?) : super(2, completion) {
		classId = 1
		target = holder
		payload = key
		this.enabled = enabled
	}

	override fun invoke(scope: Any?, completion: Any?): Any? {
		val unit = Unit
		val continuation = completion as Continuation?
		when (classId) {
			0 -> return (create(continuation, scope) as AppearanceUpdate).invokeSuspend(unit)
			1 -> return (create(continuation, scope) as AppearanceUpdate).invokeSuspend(unit)
			else -> return (create(continuation, scope) as AppearanceUpdate).invokeSuspend(unit)
		}
	}

	/**
	 * The value argument is ignored, because every new instance takes its state from this one's
	 * fields.
	 */
	override fun create(completion: Continuation?, value: Any?): Continuation? {
		when (classId) {
			0 -> {
				return AppearanceUpdate(target, enabled, payload, completion, 0)
			}
			1 -> return AppearanceUpdate(target as FlagHolder?, payload as String?, enabled, completion)
			else -> {
				return AppearanceUpdate(target, enabled, payload, completion, 2)
			}
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		var returnValue: Any? = Unit
		val suspended = SuspendState.COROUTINE_SUSPENDED
		when (classId) {
			0 -> {
				val firstDefault = AlignmentDefaults.first
				val secondDefault = AlignmentDefaults.second
				val label = this.label
				if (label != 0) {
					if (label == 1) {
						ResultThrower.throwOnFailure(result)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						returnValue = null
					}
				} else {
					ResultThrower.throwOnFailure(result)
					// A null target gives (second, first), an enabled one gives (first, second),
					// and a disabled one gives (first, first).
					val targets = if ((target as AnchorState?) == null) Pair(secondDefault, firstDefault) else if (enabled) Pair(firstDefault, secondDefault) else Pair(firstDefault, firstDefault)
					val animator = (payload as LazyValue).getValue() as SizeAnimator
					this.label = 1
					val lock = animator.lock
					val update = TargetUpdate(animator, targets, null, 7)
					// The target update is wrapped with the animator's lock and Default priority
					// and run in its own coroutine scope.
					val runResult = Coroutines.coroutineScope(LockedTask(MutatePriority.Default, lock, update, null, 5), this)
					// This only tests whether coroutineScope suspended; any other result is replaced by
					// Unit.
					if ((if (runResult !== suspended) returnValue else runResult) === suspended) {
						returnValue = suspended
					}
				}
				return returnValue
			}
			1 -> {
				val label = this.label
				if (label != 0) {
					if (label == 1) {
						ResultThrower.throwOnFailure(result)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						returnValue = null
					}
				} else {
					ResultThrower.throwOnFailure(result)
					val store = (target as FlagHolder).store
					val key = payload as String?
					this.label = 1
					// Only a suspension from setFlag is passed up, and any other result becomes
					// Unit.
					if (store.setFlag(key, enabled, this) === suspended) {
						returnValue = suspended
					}
				}
				return returnValue
			}
			else -> {
				val label = this.label
				if (label != 0) {
					if (label == 1) {
						ResultThrower.throwOnFailure(result)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						returnValue = null
					}
				} else {
					ResultThrower.throwOnFailure(result)
					val runner = target as AnimatedValue?
					val scale = if (enabled) 1.0f else 0.8f
					val spec = payload as AnimationSpec?
					this.label = 1
					if (AnimatedValue.animateTo(runner, scale, spec, this, 12) === suspended) {
						returnValue = suspended
					}
				}
				return returnValue
			}
		}
	}

	constructor(target: Any?, enabled: Boolean, payload: Any?, completion: Continuation?, classId: Int) : super(2, completion) {
		this.classId = classId
		this.target = target
		this.enabled = enabled
		this.payload = payload
	}
}
