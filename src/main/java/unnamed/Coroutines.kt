package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as kLaunch
import kotlinx.coroutines.coroutineScope as kCoroutineScope
import kotlinx.coroutines.withContext as kWithContext
import kotlinx.coroutines.CoroutineScope as KCoroutineScope

/** The written-out code's flow state cell: kotlinx's MutableStateFlow. */
typealias StateCell = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/**
 * Coroutine helpers the written-out code calls with explicit continuations and default masks,
 * and the node lookups of the Compose stand-in.
 */
object Coroutines {
    // The key of every item's restart group. Each call of renderItem must use the same one.
    private const val ITEM_KEY = 1129734871

    /**
     * launch with the default mask: bit 0 set leaves the context empty, bit 1 the start DEFAULT.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: KCoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any?, mask: Int): Job =
        scope.kLaunch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend KCoroutineScope.() -> Unit,
        )

    /** withContext(context, block) for a caller that passes its continuation itself. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? =
        callSuspend(continuation as Continuation) { kWithContext(context, block as suspend KCoroutineScope.() -> Any?) }

    /** coroutineScope(block) for a caller that passes its continuation itself. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun coroutineScope(block: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? =
        callSuspend(continuation as Continuation) { kCoroutineScope(block as suspend KCoroutineScope.() -> Any?) }

    /** runBlocking(context, block): runs the suspend block on this thread and gives its result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runBlocking(block: Any?, context: CoroutineContext): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend KCoroutineScope.() -> Any?)

    /** One bound item: content composes it, in a restart group of its own. */
    @JvmStatic
    fun renderItem(item: Any?, dirty: Int, binding: Binding, content: ComposableLambda, composer: Composer, changed: Int) {
        // The group wraps only this item's content so it can be restarted on its own.
        composer.startRestartGroup(ITEM_KEY)
        composer.record("item", item)
        content.render(item, composer, dirty)
        // A null scope leaves nothing to restart. Otherwise the scope gets a block built from this
        // call's own arguments.
        composer.endRestartGroup()?.block = BinaryLambda(item, dirty, binding, content, changed)
    }

    /** The layout node a modifier node is attached to. */
    @JvmStatic
    fun requireLayoutNode(node: AbstractPreference): LayoutNode =
        node.layoutNode ?: throw IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")

    /** The owner view of the layout node a modifier node is attached to. */
    @JvmStatic
    fun requireOwner(node: AbstractPreference): Any = LayoutLookup.requireOwner(requireLayoutNode(node))
}
