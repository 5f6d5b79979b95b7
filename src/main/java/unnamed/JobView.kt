package unnamed

import kotlinx.coroutines.Job
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// A job's children as ChainWalker walks them, taken from the public Job.children.

/**
 * A job seen through its state: its only child alone, a chain of its children while it runs, and
 * null once it has completed.
 */
class JobView(@JvmField val job: Job) {
	/**
	 * A completed job gives null. A single child gives its ChildNode alone; no children or several
	 * give a NodeChain ring.
	 */
	fun currentState(): Any? {
		if (job.isCompleted) {
			return null
		}
		// toList walks the children sequence once, so the ring is built from a fixed list.
		val nodes = job.children.map { ChildNode(it) }.toList()
		return nodes.singleOrNull() ?: NodeChain(nodes)
	}
}

/** A node of a ring; the last node links back to the ring's head. */
open class LinkedNode {
	/**
	 * A new node links to itself, a ring of one.
	 */
	@JvmField
	var link: LinkedNode = this

	fun next(): Any = link

	fun nextNode(): LinkedNode = link
}

/** A node holding one child job. */
class ChildNode(@JvmField val child: Job) : LinkedNode()

/** The state of a job that has not completed. */
interface IncompleteState {
	fun nodeList(): NodeChain?
}

/** Head of a ring of nodes, and the incomplete state that holds it. */
class NodeChain(nodes: List<LinkedNode>) : LinkedNode(), IncompleteState {
	init {
		var last: LinkedNode = this
		for (node in nodes) {
			last.link = node
			last = node
		}
		// Closes the ring; with no nodes the head links back to itself.
		last.link = this
	}

	override fun nodeList(): NodeChain = this
}

typealias YieldScope = SequenceScope<Any?>

/** Yields [value] from the sequence; [completion] resumes when the next value is asked for. */
@Suppress("UNCHECKED_CAST")
fun YieldScope.yieldValue(value: Any?, completion: Continuation): Any? {
	val step: suspend YieldScope.() -> Unit = { yield(value) }
	return step.startCoroutineUninterceptedOrReturn(this, completion as kotlin.coroutines.Continuation<Unit>)
}
