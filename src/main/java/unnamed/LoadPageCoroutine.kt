/*
 * Runs one of two suspend bodies, picked by classId, and both turn a packed long into a
 * PositionValue. Case 0 calls a ScrollNode's startBound with the CoroutineScope that create
 * captured. Case 1 animates an AnimData's value to that position using the SizeAnimationNode's
 * spec. invoke makes a fresh instance through create and runs it. Label 0 starts the work and
 * label 1 marks a resume after suspension.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadPageCoroutine : SuspendLambdaBase, SuspendFunction2 {
	@JvmField
	var label: Int = 0

	// Selects which of the two merged coroutine bodies this instance runs.
	@JvmField
	val classId: Int

	@JvmField
	val node: AbstractPreference?

	@JvmField
	val packedValue: Long

	/**
	 * Case 0 keeps the launching CoroutineScope here, and case 1 keeps the AnimData.
	 */
	@JvmField
	var receiver: Any? = null

	constructor(animData: AnimData?, packed: Long, sizeNode: SizeAnimationNode?, completion: Continuation?) : super(2, completion) {
		classId = 1
		receiver = animData
		packedValue = packed
		node = sizeNode
	}

	override fun invoke(scope: Any?, completion: Any?): Any? {
		val id = this.classId
		val unit = Unit
		val coroutineScope = scope as CoroutineScope?
		val continuation = completion as Continuation?
		when (id) {
			0 -> return (create(continuation, coroutineScope) as LoadPageCoroutine).invokeSuspend(unit)
			else -> return (create(continuation, coroutineScope) as LoadPageCoroutine).invokeSuspend(unit)
		}
	}

	/**
	 * Only case 0 takes value as its receiver. Case 1 copies its own fields, so the scope passed
	 * in is not kept.
	 */
	override fun create(completion: Continuation?, value: Any?): Continuation? {
		val id = this.classId
		when (id) {
			0 -> {
				val coroutine = LoadPageCoroutine(node as ScrollNode?, packedValue, completion)
				coroutine.receiver = value
				return coroutine
			}
			else -> return LoadPageCoroutine(this.receiver as AnimData?, packedValue, node as SizeAnimationNode?, completion)
		}
	}

	override fun invokeSuspend(resumed: Any?): Any? {
		val id = this.classId
		var returnValue: Any? = Unit
		val packed = this.packedValue
		val suspended = SuspendState.COROUTINE_SUSPENDED
		when (id) {
			0 -> {
				val label = this.label
				if (label != 0) {
					if (label == 1) {
						ResultThrower.throwOnFailure(resumed)
					} else {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						returnValue = null
					}
				} else {
					ResultThrower.throwOnFailure(resumed)
					val scope = this.receiver as CoroutineScope?
					val startBound = (node as ScrollNode).startBound
					val position = PositionValue(packed)
					this.label = 1
					// A suspended call is passed up, and any other result is replaced by Unit.
					if (startBound.invoke(scope, position, this) === suspended) {
						returnValue = suspended
					}
				}
				return returnValue
			}
			else -> {
				val sizeNode = node as SizeAnimationNode?
				val animData = this.receiver as AnimData?
				val label = this.label
				var result = resumed
				if (label != 0) {
					if (label != 1) {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					ResultThrower.throwOnFailure(result)
				} else {
					ResultThrower.throwOnFailure(result)
					val anim = animData!!.anim
					val offset = PositionValue(packed)
					val spec = sizeNode!!.animationSpec
					this.label = 1
					// The animation result reaches the cast to AnimationOutcome below whether it
					// is returned directly or arrives on resume. The coroutine still returns Unit
					// either way.
					result = AnimatedValue.animateTo(anim, offset, spec, this, 12)
					if (result === suspended) {
						return suspended
					}
				}
				val endReason = (result as AnimationOutcome).endReason
				return returnValue
			}
		}
	}

	constructor(scrollNode: ScrollNode?, packed: Long, completion: Continuation?) : super(2, completion) {
		classId = 0
		node = scrollNode
		packedValue = packed
	}
}
