package unnamed

/**
 * Runs one of two suspend bodies chosen by classId; each is a single-step state machine where
 * label 0 starts the call and label 1 resumes after the one suspension.
 */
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

	@JvmField
	var receiver: Any? = null

	constructor(lb: AnimData?, l1: Long, nb: SizeAnimationNode?, qw1: Continuation?) : super(2, qw1) {
		classId = 1
		receiver = lb
		packedValue = l1
		node = nb
	}

	override fun invoke(o: Any?, o1: Any?): Any? {
		val j = this.classId
		val a = Unit.INSTANCE
		val zx1 = o as CoroutineScope?
		val qw1 = o1 as Continuation?
		when (j) {
			0 -> return (create(qw1, zx1) as LoadPageCoroutine).invokeSuspend(a)
			else -> return (create(qw1, zx1) as LoadPageCoroutine).invokeSuspend(a)
		}
	}

	override fun create(qw1: Continuation?, m: Any?): Continuation? {
		val j = this.classId
		val n = this.node
		when (j) {
			0 -> {
				// Body 0 takes its scope from the argument passed to create, while body 1 carries
				// its receiver over from this instance.
				val ha = LoadPageCoroutine(n as ScrollNode?, packedValue, qw1)
				ha.receiver = m
				return ha
			}
			else -> return LoadPageCoroutine(this.receiver as AnimData?, packedValue, n as SizeAnimationNode?, qw1)
		}
	}

	override fun invokeSuspend(o: Any?): Any? {
		val j = this.classId
		var a: Any? = Unit.INSTANCE
		val l = this.packedValue
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val n = this.node
		when (j) {
			0 -> {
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
					val m = this.receiver as CoroutineScope?
					val ql = (n as ScrollNode).startBound
					val bh = PositionValue(l)
					this.label = 1
					if (ql.invoke(m, bh, this) === suspended) {
						a = suspended
					}
				}
				return a
			}
			else -> {
				val nb = n as SizeAnimationNode?
				val m = this.receiver as AnimData?
				val k = this.label
				var result = o
				if (k != 0) {
					if (k != 1) {
						ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					ResultThrower.throwOnFailure(result)
				} else {
					ResultThrower.throwOnFailure(result)
					val a1 = m!!.anim
					val ov = OffsetValue(l)
					val t = nb!!.animationSpec
					this.label = 1
					// The trailing 12 is passed through unchanged to animateTo alongside the
					// offset target and the node's spec.
					result = AnimationRunner.animateTo(a1, ov, t, this, 12)
					if (result === suspended) {
						return suspended
					}
				}
				// The end reason is read and then dropped, so body 1 always completes with Unit.
				val b = (result as AnimationOutcome).endReason
				return a
			}
		}
	}

	constructor(ia: ScrollNode?, l1: Long, qw1: Continuation?) : super(2, qw1) {
		classId = 0
		node = ia
		packedValue = l1
	}
}
