package unnamed

import android.app.Application
import java.io.IOException
import java.text.Normalizer
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Matches runs of any white space, so tabs and newlines also collapse. Example: "a \t\n b" becomes
 * "a b".
 */
private val whitespaceRun = Regex("\\s+")
/**
 * Nonspacing marks, which after NFD are the accents split off their letters. Example: "ёж" becomes
 * "еж", and "é" becomes "e".
 */
private val combiningMarks = Regex("\\p{Mn}+")

/** The query in Unicode NFC form with its runs of white space made single spaces. */
fun normalizeQuery(query: String): String = Normalizer.normalize(query, Normalizer.Form.NFC).replace(whitespaceRun, " ")

/** The query without accents, and with 'ё' read as 'е', as many dictionaries spell their headwords. */
fun alternateQueryForm(query: String): String =
	Normalizer.normalize(query.replace('ё', 'е').replace('Ё', 'Е'), Normalizer.Form.NFD)
		.replace(combiningMarks, "")
		.let { Normalizer.normalize(it, Normalizer.Form.NFC) }

/**
 * Orders results for a query: the query itself, then its alternate form, then the shorter word,
 * then by word and dictionary.
 */
class EntryRelevanceComparator(private val query: String, private val alternate: String) : Comparator<DictEntry> {
	/**
	 * Ties fall through to length, word, source and offset, so any two distinct entries get a
	 * fixed order. Example: for "run", "run" comes first, then "rung" before "runner" because it
	 * is shorter.
	 */
	override fun compare(a: DictEntry, b: DictEntry): Int =
		compareValuesBy(a, b, { rank(it.word) }, { it.word.length }, { it.word }, { it.source }, { it.offset })

	/**
	 * When query and alternate are equal, a match ranks 0, because the first branch wins.
	 */
	private fun rank(word: String): Int = when (word) {
		query -> 0
		alternate -> 1
		else -> 2
	}
}

typealias RelevanceComparator = EntryRelevanceComparator

typealias FetchResult = SearchPage
typealias FetchError = Cursor

/** A loaded value for the screen. */
data class UiSuccess(val value: Any?)

/** A failure for the screen, with its message. */
data class UiError(val message: String, val cause: Throwable?)

/** Article text through the dictionary engine, a kind-7 [Delegate]. */
class ArticleRepository(private val engine: Delegate) {
	/** The text of the card of [length] bytes at [offset] of the dictionary [path]; null when it cannot be read. */
	fun fetchArticleContent(path: String, offset: Long, length: Int, continuation: Continuation): Any? =
		engine.loadArticle(path, offset, length, LoadArticleFrame(engine, continuation))
}

/** What the search screen reads: the dictionaries and the index to search them in. */
class SearchRepository(val index: DictionaryIndex, val dictionaries: StateFlow<List<DictionaryInfo>>)

/**
 * The first page of one dictionary's matches for the resolver's query, as (source index, source,
 * page); null when its index cannot be read.
 */
class SourceFirstPageTask(
	private val source: DictionaryInfo,
	private val resolver: BatchResolver,
	private val sourceIndex: Int,
	completion: Continuation?,
	kind: Int
) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(scope: CoroutineScope): Any? {
		// Normalized to NFC with single spaces, then lower-cased and trimmed.
		val query = normalizeQuery(resolver.key).lowercase().trim()
		return try {
			with(resolver.config) {
				val block = cache.getOrLoad(source.indexPath) { app.diskCache.loadAndDeserialize(source.indexPath) }
				val page = DictionaryIndex.open(source.indexPath).use { suggest(it, block, query) }
				Triple(sourceIndex, source, page)
			}
		} catch (e: IOException) {
			ErrorLog.report(e)
			null
		}
	}
}

/** The search results as the paged list reads them (paging-compose LazyPagingItems). */
class PagingItems(@JvmField val presenter: PagingPresenter, @JvmField val snapshot: StateCell)

/** What the search screen shows: the snapshot of its results (an [ItemSnapshot]). */
class SearchState(@JvmField val results: StateCell)

/**
 * The search screen's model: the query, kept in [store] so it outlives the activity, and its
 * results, read page by page from [BatchResolver] over the dictionaries; reading near the end of
 * the list shown loads the next page.
 */
class SearchViewModel(application: Application, private val repository: SearchRepository, private val store: SearchQueryStore) :
	HintReceiver {
	/**
	 * With SupervisorJob, one failing page load does not cancel the scope or later loads.
	 */
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
	/**
	 * Serializes loadNextPage, so hints that arrive together load one page at a time, each
	 * continuing from the one before.
	 */
	private val paging = Mutex()
	private val loaded = MutableStateFlow<List<DictEntry>>(emptyList())
	/** The results as the paged list shows them. */
	val items = PagingItems(PagingPresenter(PageStore(0, emptyList(), 0)), MutableStateFlow<Any?>(ItemSnapshot(0, emptyList(), 0)))
	/**
	 * Null until the first page of a query is loaded; setQuery clears it together with next.
	 */
	private var resolver: BatchResolver? = null
	/**
	 * Once a resolver exists, null here means the last page was already loaded.
	 */
	private var next: BatchList? = null

	init {
		// The presenter reports the reads of the list here, through accessHint.
		items.presenter.hintReceiver = this
	}

	/** The results loaded so far. */
	val results: StateFlow<List<DictEntry>> = loaded

	/**
	 * An empty string until a query is set.
	 */
	val query: String
		get() = store.handle.get("search_query") as String? ?: ""

	/** Sets the query and drops the results of the previous one. */
	fun setQuery(query: String) {
		store.setSearchQuery(query)
		resolver = null
		next = null
		// The list is cleared right away, so the old query's results are not shown under the new
		// one.
		show(emptyList())
	}

	/** Loads the next page of results; false when there is none. */
	suspend fun loadNextPage(): Boolean = paging.withLock {
		// A blank query loads nothing.
		if (query.isBlank()) return false
		val current = resolver
		if (current != null && next == null) return false
		// Built on the first page over the dictionaries listed at that moment; later changes to
		// that list apply only after the next setQuery.
		val source = current ?: BatchResolver(repository.index, repository.dictionaries.value, query).also { resolver = it }
		when (val outcome = source.resolve(ValueSource(next, PAGE_SIZE))) {
			is BatchResult -> {
				next = outcome.next
				// Pages are appended, and the whole list is published again to every holder.
				show(loaded.value + outcome.records)
				true
			}
			is Failure -> throw outcome.error
			else -> false
		}
	}

	/** A read within the last [PAGE_SIZE] results loads the next page. */
	override fun accessHint(hint: Any?) {
		// Example: with 100 results loaded, a read at index 50 or beyond launches a load. The hint
		// must be an Int, or the cast throws.
		if (hint as Int >= loaded.value.size - PAGE_SIZE) scope.launch { loadNextPage() }
	}

	/**
	 * Keeps loaded, the presenter's pages and the snapshot showing the same list.
	 */
	private fun show(list: List<DictEntry>) {
		loaded.value = list
		items.presenter.pages = PageStore(0, list, 0)
		items.snapshot.value = ItemSnapshot(0, list, 0)
	}

	companion object {
		/**
		 * Also how close to the end of the list a read must be to load more.
		 */
		const val PAGE_SIZE = 50
	}
}

/** The article screen's model: an article's text, and a search over the enabled [sources]. */
class ArticleViewModel(val repository: ArticleRepository, val sources: StateFlow<List<DictionaryInfo>>, val index: DictionaryIndex) {
	/** [UiSuccess] with the text of [entry]'s card, or [UiError]. */
	suspend fun loadArticle(entry: DictEntry): Any? =
		suspendCoroutineUninterceptedOrReturn { SuspendBlock(this, entry, null, 26).invoke(null, it) }

	/** [UiSuccess] with the headwords of the enabled dictionaries that start with [query], or [UiError]. */
	suspend fun search(query: String): Any? =
		suspendCoroutineUninterceptedOrReturn { SuspendBlock(query, this, null, 27).invoke(null, it) }
}

/** Searches [sources] for [query] in each one's index, the results ranked as a whole. */
class EnabledSourcesSearch(
	private val viewModel: ArticleViewModel,
	private val sources: List<Any?>,
	private val query: String,
	completion: Continuation?,
	private val kind: Int
) : SuspendLambdaBase(2, completion) {
	/**
	 * 0 until the search starts, 1 after it.
	 */
	private var label = 0

	/**
	 * Runs on a fresh copy made by create, so this instance can start more than one search.
	 */
	fun invoke(value: Any?, completion: Any?): Any? = (create(completion as Continuation, value) as EnabledSourcesSearch).invokeSuspend(Unit)

	override fun create(completion: Continuation?, value: Any?): Continuation = EnabledSourcesSearch(viewModel, sources, query, completion, kind)

	override fun invokeSuspend(result: Any?): Any? {
		// At label 1 the search had suspended, and it resumes here with either its value or its
		// failure.
		if (label == 1) {
			ResultThrower.throwOnFailure(result)
			return result
		}
		// Set before starting, so a later resume takes the branch above.
		label = 1
		// Returns COROUTINE_SUSPENDED if the search suspends; otherwise it returns the value at
		// once.
		return (suspend { search() }).startCoroutineUninterceptedOrReturn(this)
	}

	/**
	 * Only search and index failures become UiError; other exceptions propagate.
	 */
	private suspend fun search(): Any = try {
		val key = query.lowercase().trim()
		// Every source must be a DictionaryInfo, or the cast throws. Entries are labelled with the
		// dictionary's title, or with its name when the title is blank.
		val found = sources.flatMap { source ->
			source as DictionaryInfo
			viewModel.index.searchWithCursors(key, source.indexPath).entries
				.map { it.withSource(source.meta.title.ifBlank { source.name }, source.path) }
		}
		// Ranked as one list across all dictionaries, not per source.
		UiSuccess(found.sortedWith(EntryRelevanceComparator(key, alternateQueryForm(key))))
	} catch (e: SearchFailedException) {
		UiError("Search failed", e)
	} catch (e: IndexException) {
		UiError("Search failed", e)
	}
}
