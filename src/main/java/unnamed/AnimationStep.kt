/*
 * Animates a drag offset toward the anchor position of a target value. It is a four-argument
 * suspend lambda that keeps its state in its own fields. invoke copies the call's scope, anchors
 * and target into a fresh instance and runs invokeSuspend. That starts the animation from the
 * current offset and hands each step to a StepCallback that shares a float holder with it.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimationStep(
		@JvmField val state: AnimateUnit?,
		@JvmField val scale: Float,
		completion: Continuation?) : SuspendLambdaBase(4, completion), SuspendFunction4 {
	@JvmField
	var label: Int = 0

	@JvmField
	var scope: DragScope? = null

	@JvmField
	var anchors: AnchorMap? = null

	@JvmField
	var targetValue: Any? = null

	/**
	 * Each call builds its own instance, so separate invocations never share a label or arguments.
	 */
	override fun invoke(scope: Any?, anchors: Any?, targetValue: Any?, completion: Any?): Any? {
		val dragScope = scope as DragScope?
		val anchorMap = anchors as AnchorMap?
		val continuation = completion as Continuation?
		val step = AnimationStep(state, this.scale, continuation)
		step.scope = dragScope
		step.anchors = anchorMap
		step.targetValue = targetValue
		return step.invokeSuspend(Unit)
	}

	override fun invokeSuspend(result: Any?): Any? {
		val label = this.label
		if (label != 0) {
			if (label != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			ResultThrower.throwOnFailure(result)
		} else {
			ResultThrower.throwOnFailure(result)
			val dragScope = this.scope
			// A NaN position means the target has no anchor, so nothing animates and Unit is
			// returned.
			val anchorPosition = anchors!!.positionOf(targetValue)
			if (!anchorPosition.isNaN()) {
				val offsetHolder = Ref.FloatRef()
				val animState = this.state!!
				val startOffset: Float
				// A NaN current offset starts the animation at 0.0f, while a value such as 12.5
				// starts it at 12.5f.
				if (animState.offsetState.floatValue().isNaN()) {
					startOffset = 0.0f
				} else {
					startOffset = animState.offsetState.floatValue()
				}
				offsetHolder.element = startOffset
				val spec = (animState.settings.animationHolder as SpecHolder).spec
				val callback = StepCallback(dragScope, offsetHolder, 0)
				// The references are dropped before a possible suspension, and label 1 makes a
				// later resume go straight to returning Unit.
				this.scope = null
				anchors = null
				this.label = 1
				val animated = Animations.animate(startOffset, anchorPosition, this.scale, spec, callback, this)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (animated === suspended) {
					return suspended
				}
			}
		}
		return Unit
	}
}
