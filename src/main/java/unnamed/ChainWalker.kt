/*
 * Yields the children of a job-like owner one at a time, driving a YieldScope from a restricted
 * suspend lambda. When the owner's current state is a single ChildNode, its child is yielded once.
 * When the state is incomplete and has a node list, the list is walked from its first node until
 * the walk comes back to the list head, and each ChildNode's child is yielded.
 */
package unnamed

class ChainWalker(completion: Continuation?, @JvmField val owner: JobView?) : RestrictedSuspendLambda(2, completion), SuspendFunction2 {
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

	override fun invoke(scope: Any?, completion: Any?): Any? {
		val yieldScope = scope as YieldScope?
		return (create(completion as Continuation?, yieldScope) as ChainWalker).invokeSuspend(Unit)
	}

	override fun create(completion: Continuation?, value: Any?): Continuation? {
		val walker = ChainWalker(completion, owner)
		walker.scope = value
		return walker
	}

	override fun invokeSuspend(result: Any?): Any? {
		val yieldScope = this.scope as YieldScope?
		val label = this.label
		val suspended = SuspendState.COROUTINE_SUSPENDED
		val count: Int
		val index: Int
		val chain: NodeChain?
		var node: LinkedNode
		// Label 1 follows the single-child yield and simply ends, while label 2 resumes the walk.
		if (label != 0) {
			if (label == 1) {
				ResultThrower.throwOnFailure(result)
				return Unit
			}
			if (label != 2) {
				ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
				return null
			}
			count = this.count
			index = this.index
			val savedChild: LinkedNode? = this.currentChild
			chain = this.nodeChain
			ResultThrower.throwOnFailure(result)
			// The walk continues from the node after the one last yielded, so no child is yielded
			// twice.
			node = savedChild!!.nextNode()
		} else {
			ResultThrower.throwOnFailure(result)
			val state = owner!!.currentState()
			if (state is ChildNode) {
				val child = state.child
				this.scope = null
				this.label = 1
				yieldScope!!.yieldValue(child, this)
				return suspended
			}
			// A state that is neither a ChildNode nor incomplete yields nothing, and so does an
			// incomplete state without a node list.
			if (state !is IncompleteState) {
				return Unit
			}
			chain = state.nodeList()
			if (chain == null) {
				return Unit
			}
			val first = chain.next()
			node = first as LinkedNode
			index = 0
			count = 0
		}
		// Walk the node chain and yield the next child node found.
		while (!node.equals(chain)) {
			// Non-child nodes are skipped. All walk state is saved into fields before label 2 is
			// set, so a resume picks up at this node.
			if (node is ChildNode) {
				val child = node.child
				this.scope = yieldScope
				this.nodeChain = chain
				this.currentChild = node
				this.index = index
				this.count = count
				this.label = 2
				yieldScope!!.yieldValue(child, this)
				return suspended
			}
			node = node.nextNode()
		}
		return Unit
	}
}
