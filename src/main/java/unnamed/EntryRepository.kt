package unnamed

import kotlinx.coroutines.flow.Flow

/** Where the records of running fetches come from: [source] gives them as a flow of lists. */
class EntryRepository(@JvmField val source: Source) {
    /**
     * The flow is kept as given; nothing is collected until a caller collects it.
     */
    class Source(@JvmField val entries: Flow<List<EntryRecord>>)
}
