package unnamed

/**
 * Animates from the current offset to the anchor of the target value with the given scale,
 * reporting each step through the drag scope.
 */
class AnimationStep(
		@JvmField val state: AnimateUnit?,
		@JvmField val scale: Float,
		qw1: Continuation?) : SuspendLambdaBase(4, qw1), SuspendFunction4 {
	@JvmField
	var label: Int = 0

	@JvmField
	var scope: DragScope? = null

	@JvmField
	var anchors: AnchorMap? = null

	@JvmField
	var targetValue: Any? = null

	override fun invoke(o: Any?, o1: Any?, m: Any?, o2: Any?): Any? {
		val r = o as DragScope?
		val t = o1 as AnchorMap?
		val qw1 = o2 as Continuation?
		val i = AnimationStep(state, this.scale, qw1)
		i.scope = r
		i.anchors = t
		i.targetValue = m
		return i.invokeSuspend(Unit.INSTANCE)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val j = this.label
		if (j != 0) {
			if (j != 1) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			ResultThrower.throwOnFailure(o)
		} else {
			ResultThrower.throwOnFailure(o)
			val k = this.scope
			val d = anchors!!.positionOf(targetValue)
			// A NaN anchor position means the target has no anchor, and the call then finishes
			// with no animation.
			if (!d.isNaN()) {
				val ax = FloatHolder()
				val n = this.state!!
				val f: Float
				// A NaN offset counts as 0, so the animation starts from zero when the offset is
				// not yet known.
				if (n.offsetState.floatValue().isNaN()) {
					f = 0.0f
				} else {
					f = n.offsetState.floatValue()
				}
				ax.value = f
				val spec = (n.settings.animationHolder as SpecHolder).spec
				val h = StepCallback(k, ax, 0)
				// These are cleared before suspending so that the frame does not keep them alive;
				// the callback already holds the scope.
				this.scope = null
				anchors = null
				this.label = 1
				val o1 = Animations.animate(f, d, this.scale, spec, h, this)
				val suspended = SuspendState.COROUTINE_SUSPENDED
				if (o1 === suspended) {
					return suspended
				}
			}
		}
		return Unit.INSTANCE
	}
}
