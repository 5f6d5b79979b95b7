package unnamed

// What SuspendOperation reads from a window layout and from a cached paging snapshot, and the
// pieces of the paging data it builds from them.

/** A window layout: its display features. */
interface ItemBatch {
    /**
     * The elements are untyped; a reader casts each display feature itself.
     */
    val items: List<*>
}

/** A paging snapshot: the context of its [config], and the receivers of its [data]. */
interface PageSnapshot {
    val config: Config
    val data: Data

    interface Config {
        /**
         * Nullable: a config need not carry a context.
         */
        val context: Any?
    }

    interface Data {
        /**
         * Both receivers are nullable.
         */
        val receiver: Any?
        val listener: Any?
    }
}

/** The coroutine context element a snapshot's flow runs in. */
interface ContextElement

/** The action run as a snapshot's flow starts: (kind, completion, snapshot). */
class StartAction(@JvmField val kind: Int, completion: Continuation?, @JvmField val captured: Any?)

/** A snapshot's flow, with [action] run as it starts, in [element]. */
class ContextFlow(@JvmField val action: StartAction, @JvmField val element: ContextElement)

/** The action run as a snapshot's flow completes: (snapshot, completion). */
class CompletionAction(@JvmField val captured: Any?, completion: Continuation?)

/** [flow] with [action] run on its completion; kind 0 is the only kind used. */
class CombinedFlow(@JvmField val kind: Int, @JvmField val flow: ContextFlow, @JvmField val action: CompletionAction)

/** Gives the cached page event of a snapshot: (kind, snapshot). */
class IndexedAction(@JvmField val kind: Int, @JvmField val captured: Any?)

/** Paging data: its page flow, the receivers of UI and hint events, and its cached page event. */
class PageData(
    @JvmField val flow: CombinedFlow,
    @JvmField val receiver: Any?,
    @JvmField val listener: Any?,
    @JvmField val cachedEvent: IndexedAction,
)
