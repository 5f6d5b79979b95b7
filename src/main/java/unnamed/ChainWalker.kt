package unnamed

class ChainWalker(qw1: Continuation?, @JvmField val owner: JobView?) : RestrictedSuspendLambda(2, qw1), SuspendFunction2 {
	@JvmField
	var nodeChain: NodeChain? = null

	@JvmField
	var currentChild: ChildNode? = null

	@JvmField
	var index: Int = 0

	@JvmField
	var count: Int = 0

	@JvmField
	var label: Int = 0

	@JvmField
	var scope: Any? = null

	override fun invoke(o: Any?, o1: Any?): Any? {
		val o2 = o as YieldScope?
		return (create(o1 as Continuation?, o2) as ChainWalker).invokeSuspend(Unit.INSTANCE)
	}

	override fun create(qw1: Continuation?, m: Any?): Continuation? {
		val hx = ChainWalker(qw1, owner)
		hx.scope = m
		return hx
	}

	/**
	 * Label 1 follows a direct-child yield and finishes; label 2 resumes the chain walk at the
	 * node after the saved one.
	 */
	override fun invokeSuspend(o: Any?): Any? {
		val m = this.scope as YieldScope?
		val l = this.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val k: Int
		val j: Int
		val h: NodeChain?
		var c1: LinkedNode
		if (l != 0) {
			if (l == 1) {
				ResultThrower.throwOnFailure(o)
				return Unit.INSTANCE
			}
			if (l != 2) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			k = this.count
			j = this.index
			val i: LinkedNode? = this.currentChild
			h = this.nodeChain
			ResultThrower.throwOnFailure(o)
			c1 = i!!.nextNode()
		} else {
			ResultThrower.throwOnFailure(o)
			val o1 = owner!!.currentState()
			// A single child is yielded once and the sequence then ends.
			if (o1 is ChildNode) {
				val j1 = o1.child
				this.scope = null
				this.label = 1
				m!!.yieldValue(j1, this)
				return suspended
			}
			if (o1 !is IncompleteState) {
				return Unit.INSTANCE
			}
			h = o1.nodeList()
			// An incomplete state without a node list yields nothing.
			if (h == null) {
				return Unit.INSTANCE
			}
			val o2 = h.next()
			c1 = o2 as LinkedNode
			j = 0
			k = 0
		}
		// Walk the node chain and yield the next child node found.
		while (!c1.equals(h)) {
			if (c1 is ChildNode) {
				val j1 = c1.child
				this.scope = m
				this.nodeChain = h
				this.currentChild = c1
				this.index = j
				this.count = k
				this.label = 2
				m!!.yieldValue(j1, this)
				return suspended
			}
			c1 = c1.nextNode()
		}
		return Unit.INSTANCE
	}
}
