package unnamed

import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.autofill.AutofillManager
import android.window.BackEvent
import com.example.research.ReSearchApplication
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.Socket
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.reflect.KClass
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

/**
 * The slots mean different things per kind. For the call dispatcher (the fallback of the Int
 * constructor), state is the ready async deque, buffer the running async deque, queue the running
 * sync deque and source the lazily created executor. For the animation spec, source holds the
 * per-dimension specs, and state, buffer and queue cache the value, velocity and end-velocity
 * vectors.
 */
class Delegate : Autofill, SocketStreams, VectorizedFiniteAnimationSpec {
    /**
     * Set by every constructor; toString reads it, giving the socket text only when it is 3.
     */
    @JvmField var kind = 0
    @JvmField var state: Any? = null
    @JvmField var buffer: Any? = null
    @JvmField var queue: Any? = null
    @JvmField var source: Any? = null

    /**
     * Builds an emoji index from a flatbuffer metadata list: one code point per item goes into a
     * char array, and each item is inserted into a trie rooted in buffer.
     */
    constructor(typeface: Typeface, metadataList: FlatBufferTable) {
        kind = 8
        queue = typeface
        source = metadataList
        buffer = EmojiTrieNode(1024)
        // Field slot 6 is the item vector. A zero offset means the field is absent and the count
        // is 0. Otherwise the int at the field position is a relative offset to the vector, whose
        // first int is its length.
        val listOffset = metadataList.offset(6)
        val symbolCount: Int
        if (listOffset != 0) {
            val position = listOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            symbolCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            symbolCount = 0
        }
        // Two chars per item, so a supplementary code point written as a surrogate pair fits. A
        // code point in the basic plane fills only the first of its two chars.
        state = CharArray(symbolCount * 2)
        // Same slot 6 as above, so itemCount equals symbolCount and the loop below fills the char
        // array exactly.
        val countOffset = metadataList.offset(6)
        val itemCount: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.position
            val vectorStart = (metadataList.buffer as ByteBuffer).getInt(position) + position
            itemCount = (metadataList.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            itemCount = 0
        }
        for (index in 0 until itemCount) {
            val item = EmojiMetadata(this, index)
            val codepointTable = item.metadataItem()
            // Slot 4 of an item holds its code point; an absent field reads as 0.
            val codepointOffset = codepointTable.offset(4)
            val codePoint =
                if (codepointOffset != 0) (codepointTable.buffer as ByteBuffer).getInt(codepointOffset + codepointTable.position) else 0
            // Item 3 writes at chars 6 and 7; a one-char code point leaves char 7 untouched.
            Character.toChars(codePoint, state as CharArray, index * 2)
            // An item whose codepoint sequence (field 16) is empty or absent is rejected before it
            // reaches the trie.
            val length = lengthTableOf(item)
            if (length <= 0) {
                ErrorLog.illegalArgument("invalid metadata codepoint length")
                throw NullPointerException()
            }
            val root = buffer as EmojiTrieNode
            val sequenceLength = lengthTableOf(item)
            // Inserts the item keyed by its codepoint sequence, passing 0 and the last index,
            // length - 1; a three-code-point sequence passes 0 and 2.
            root.put(item, 0, sequenceLength - 1)
        }
    }

    /**
     * Actor setup: the handler is kept in state and messages go through an unlimited channel, so
     * sending never waits for capacity. Cleanup and the consumer are hooked to the scope's Job
     * only when the scope's context has one.
     */
    constructor(scope: CoroutineScope, cleanup: (Throwable?) -> Unit, consumer: (Any?, Throwable?) -> Unit, handler: suspend (Any?) -> Unit) {
        kind = 12
        source = scope
        state = handler
        buffer = Channel<Any?>(Channel.UNLIMITED)
        queue = ValueHolder(4)
        val job = scope.coroutineContext.get(Job.Key) as Job?
        if (job != null) {
            job.invokeOnCompletion(ActorCompletionHandler(cleanup, this, consumer, 14))
        }
    }

    /**
     * Dictionary engine: loadArticle reads through the DictEnginePart in queue and trims the
     * DictionaryIndex in buffer when memory runs out.
     */
    constructor(application: ReSearchApplication) {
        kind = 7
        source = application
        state = DictEnginePart(application, 13)
        buffer = DictionaryIndex(application)
        queue = DictEnginePart(application, 12)
    }

    /**
     * View-model provider: getModel looks up and stores models in the store in source, creates
     * them with the factory in state and the base extras in buffer, and synchronizes on the lock
     * in queue.
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory, defaultExtras: CreationExtras) {
        kind = 16
        source = store
        state = factory
        buffer = defaultExtras
        queue = LockObject(12)
    }

    /**
     * Kind 10 keeps an owned part in buffer. Kind 11 is a request builder that starts as GET with
     * empty tags and a header holder in buffer. Any other kind becomes a call dispatcher with its
     * three empty deques; source stays null until executorService creates the executor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> buffer = OwnedPart(9, this)
            11 -> {
                queue = SharedKeys.EMPTY_TAGS
                state = "GET"
                buffer = ValueHolder(18)
            }
            else -> {
                state = ArrayDeque<AsyncCall>()
                buffer = ArrayDeque<AsyncCall>()
                queue = ArrayDeque<RealCall>()
            }
        }
    }

    /**
     * Socket streams: the source and sink wrappers get this instance, and state holds a shared
     * counter.
     */
    constructor(socket: Socket) {
        kind = 3
        source = socket
        state = AtomicInteger()
        buffer = DelegateSocketSource(this)
        queue = DelegateSocketSink(this)
    }

    /**
     * Autofill bridge for a compose view; it needs the platform AutofillManager and the view's
     * autofill id.
     */
    constructor(view: AndroidComposeView, registry: AutofillTree) {
        kind = 0
        source = view
        state = registry
        val autofillManager = view.context.getSystemService(AutofillManager::class.java)
        if (autofillManager == null) {
            ErrorLog.illegalState("Autofill service could not be located.")
            throw NullPointerException()
        }
        buffer = autofillManager
        // Marked important for autofill before the id is read, and the id is required; a null id
        // raises IllegalStateException.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
        val autofillId = view.getAutofillId()
            ?: throw IllegalStateException("Required value was null.")
        queue = autofillId
    }

    /**
     * Back dispatcher: buffer holds registered input handlers (addHandler) and queue holds
     * registered callbacks (addCallback). Because both are sets, a second registration of the same
     * object is ignored.
     */
    constructor(owner: BackDispatcherOwner) {
        kind = 9
        source = owner
        state = BackEventProcessor()
        buffer = LinkedHashSet<BackCallback>()
        queue = LinkedHashSet<BackCallback>()
    }

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    /**
     * Text measurer: the resolver, density and direction here are the defaults that measure uses
     * when its mask selects them.
     */
    constructor(fontFamilyResolver: FontFamilyResolver, density: Density, layoutDirection: LayoutDirection, cacheSize: Int) {
        kind = 13
        source = fontFamilyResolver
        state = density
        buffer = layoutDirection
        // A cacheSize of 0 or less gives no cache; 1 gives a single-entry cache that keeps only
        // the last input and result; anything larger, for example 8, gives a
        // TextLayoutLruCache(8).
        queue = if (cacheSize <= 0) null else TextLayoutCache().let {
            it.lruCache = if (cacheSize == 1) null else TextLayoutLruCache(cacheSize)
            it
        }
    }

    /**
     * Fills source and state with fresh placeholder parts and queue with a lock; buffer and the
     * argument are not stored.
     */
    constructor(template: ValueHolder) {
        kind = 6
        source = PlaceholderPart()
        state = PlaceholderPart()
        queue = LockObject(11)
    }

    /**
     * Nested-scroll dispatcher: source is the node whose parent receives flings, state is the
     * node's own connection, buffer produces the coroutine scope, and queue is the owner.
     */
    constructor(provider: Producer, nestedScrollDispatcher: NestedScrollConnection, handler: NestedScrollNode, owner: ComposableContent) {
        kind = 1
        source = handler
        state = nestedScrollDispatcher
        buffer = provider
        queue = owner
    }

    /**
     * Data-store initializer: completeOnce guards its work with the lock in source and finishes
     * the deferred in state. refreshState runs the init tasks copied into buffer through the store
     * in queue.
     */
    constructor(store: DataStoreImpl, initTasks: List<*>) {
        kind = 2
        queue = store
        source = AsyncLock()
        state = StatefulDeferred()
        buffer = initTasks.toMutableList()
    }

    /**
     * Animation spec over per-dimension specs built from one float spec; the result vectors are
     * created on first use.
     */
    constructor(spec: FloatAnimationSpec) : this(14, DimensionSpecs(24, spec))

    /**
     * Dictionary file cleanup: buffer keeps the four index extensions and queue keeps all eight
     * known extensions, data ones first. The index set is a Collection, so capacity is 4 + 4 = 8.
     */
    constructor(application: ReSearchApplication, settings: DiskCache) {
        kind = 4
        source = application
        state = settings
        val indexExtensions = setOf("idx", "dsl.idx", "idx.fold", "dsl.idx.fold")
        buffer = indexExtensions
        val dataExtensions = setOf("dsl", "dsl.dz", "dsl.gz", "gz")
        val iterable: Iterable<*> = indexExtensions
        val count: Int? = if (iterable is Collection<*>) iterable.size else null
        val capacity = if (count != null) dataExtensions.size + count else dataExtensions.size * 2
        val allExtensions = LinkedHashSet<Any?>(CollectionsExt.mapCapacity(capacity))
        allExtensions.addAll(dataExtensions)
        allExtensions.addAll(iterable)
        queue = allExtensions
    }

    /**
     * Builds the kind-11 request builder; the flag is not used.
     */
    constructor(marker: Boolean) : this(11) {
        kind = 11
    }

    // Reads the length of the item's codepoint vector (field 16).
    private fun lengthTableOf(item: EmojiMetadata): Int {
        // Returns 0 when field 16 is absent. The emoji constructor treats 0 as invalid.
        val table = item.metadataItem()
        val offset = table.offset(16)
        if (offset == 0) return 0
        val position = offset + table.position
        val vectorStart = (table.buffer as ByteBuffer).getInt(position) + position
        return (table.buffer as ByteBuffer).getInt(vectorStart)
    }

    /**
     * Returns null on any failure. An OutOfMemoryError also calls trimCaches(80) on buffer and empties the
     * article cache under its own lock before returning.
     */
    fun loadArticle(key: String, offset: Long, size: Int, continuation: ContinuationFrame): Any? {
        // A frame already of this type means the coroutine is resuming, so its label and result
        // are reused. Any other continuation is wrapped in a fresh frame at label 0.
        val frame = if (continuation is LoadArticleFrame) continuation else LoadArticleFrame(this, continuation)
        val suspended = COROUTINE_SUSPENDED
        // Only labels 0 (first call) and 1 (resumed after the IO block) are valid; any other label
        // returns null after the error report.
        if (frame.label != 0 && frame.label != 1) {
            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        try {
            var result = frame.result
            if (frame.label == 0) {
                val engine = queue as DictEnginePart
                frame.label = 1
                // The label is set to 1 before the call, so a resumption skips straight to
                // returning frame.result. The article text comes from LoadArticleBlock running on
                // the IO dispatcher.
                result = Coroutines.withContext(Dispatchers.IO, LoadArticleBlock(engine, key, offset, size, null), frame)
                if (result === suspended) {
                    return suspended
                }
            }
            return result as String?
        } catch (e: OutOfMemoryError) {
            Log.e("KotlinDictEngine", "loadArticle() - OOM", e)
            (buffer as DictionaryIndex).trimCaches(80)
            val cache = (queue as DictEnginePart).cache as ValueHolder
            synchronized(cache) {
                (cache.value as ArticleTextCache).clear()
            }
            return null
        } catch (e: Exception) {
            Log.e("KotlinDictEngine", "loadArticle() - error", e)
            return null
        }
    }

    /**
     * Stores the method in state only when it is non-empty and not one that needs a body. For
     * example DELETE is stored, while POST or an empty string is reported and returns without
     * changing state, which starts as GET.
     */
    fun setMethod(method: String) {
        if (!(method.isEmpty() == true)) {
            if (method != "POST" && method != "PUT" && method != "PATCH" && method != "PROPPATCH" && method != "QUERY" && method != "REPORT") {
                state = method
                return
            } else {
                ErrorLog.illegalArgument(StringBuilders.concat("method ", method, " must have a request body."))
                return
            }
        } else {
            ErrorLog.illegalArgument("method.isEmpty() == true")
            return
        }
    }

    /**
     * frame.label is 0 on the first call and 1 when resumed after the suspension. Either path returns
     * the result's raw value.
     */
    fun runTreeTaskWithNames(uri: Uri, names: Set<String>, files: List<String>, continuation: ContinuationFrame): Any? {
        // Wraps a new frame unless it is resuming with its own frame.
        val frame = if (continuation is RunTreeTaskWithNamesFrame) continuation else RunTreeTaskWithNamesFrame(this, continuation)
        val suspendResult = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                // Runs on the IO dispatcher with the files, this engine, the tree uri and the
                // dictionary names.
                val block = DeleteNamedObsoleteFilesBlock(files, this, uri, names, null, 4)
                frame.label = 1
                val result = Coroutines.withContext(Dispatchers.IO, block, frame)
                if (result === suspended) {
                    return suspended
                }
                // The block's Result is unwrapped to its raw value, which may hold either the
                // value or the failure.
                return (result as Result<Any?>).rawValue
            }
            1 -> return (suspendResult as Result<Any?>).rawValue
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    /**
     * Runs the initialization at most once: a state check without the lock, then the mutex, a
     * second check, refreshState and completing the job. Example: two callers arrive together; the
     * first locks, refreshes and completes. The second waits on the lock, sees a completed job
     * when it gets it, unlocks and returns Unit without refreshing.
     */
    fun completeOnce(continuation: ContinuationFrame): Any? {
        val job: StatefulJob = state as StatefulDeferred
        val frame = if (continuation is CompleteOnceFrame) continuation else CompleteOnceFrame(this, continuation)
        val done = Unit
        val suspended = COROUTINE_SUSPENDED
        val mutex: AsyncLock
        when (frame.label) {
            0 -> {
                // If the job is no longer in an IncompleteState, return at once without locking.
                if (job.state() !is IncompleteState) {
                    return done
                }
                mutex = source as AsyncLock
                // Kept in the frame so the resumed call can unlock the same mutex.
                frame.mutex = mutex
                frame.label = 1
                if (mutex.lock(frame) === suspended) {
                    return suspended
                }
            }
            // Resumed after the lock was acquired; the checks below continue with that mutex.
            1 -> mutex = frame.mutex
            // Resumed after refreshState suspended; the job is completed and the mutex released
            // here, even if complete throws.
            2 -> {
                val heldMutex = frame.mutex
                try {
                    job.complete(done)
                } catch (e: Throwable) {
                    heldMutex.unlock(null)
                    throw e
                }
                heldMutex.unlock(null)
                return done
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The mutex is released on every path except a suspension, where the resumed call releases it.
        try {
            // Rechecked under the lock, because another caller may have finished while this one
            // waited.
            if (job.state() is IncompleteState) {
                frame.mutex = mutex
                frame.label = 2
                if (refreshState(frame) === suspended) {
                    return suspended
                }
                job.complete(done)
            }
        } catch (e: Throwable) {
            mutex.unlock(null)
            throw e
        }
        mutex.unlock(null)
        return done
    }

    fun setUrl(url: String) {
        var s = url
        if (s.startsWith("ws:", ignoreCase = true)) {
            s = "http:" + s.substring(3)
        } else if (s.startsWith("wss:", ignoreCase = true)) {
            s = "https:" + s.substring(4)
        }
        val builder = HttpUrlBuilder()
        builder.parse(null, s)
        source = builder.build()
    }

    /**
     * The longest dimension sets the duration. Dimensions taking 100 ms and 250 ms give 250 ms;
     * with zero dimensions the result is 0.
     */
    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        val n = initialValue.size()
        var duration = 0L
        for (i in 0 until n) {
            duration = Math.max(
                duration,
                (source as DimensionSpecs).get(i)
                    .getDurationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i))
            )
        }
        return duration
    }

    fun addCallback(handler: BackCallback) {
        // The callback is registered with the processor only when it was newly added, at the
        // default priority -1.
        if ((queue as LinkedHashSet<BackCallback>).add(handler)) {
            val registry = state as BackEventProcessor
            registry.addCallback(this, handler, -1)
        }
    }

    /**
     * Only priorities 0 and 1 are accepted; other values are reported and the observer is not
     * added.
     */
    fun addCallbackWithPriority(observer: BackCallback, priority: Int) {
        if (priority != 1 && priority != 0) {
            ErrorLog.illegalArgument(StringBuilders.concat("Unsupported priority value: ", priority))
            return
        }
        if ((queue as LinkedHashSet<BackCallback>).add(observer)) {
            (state as BackEventProcessor).addCallback(this, observer, priority)
        }
    }

    // Keeps only the newest version of each dictionary; older files and stale index files are returned.
    fun findObsoleteFiles(
        fileNames: ArrayList<String>,
        dictNames: Set<String>
    ): Set<String> {
        // Holds the index extensions stored by the cleanup constructor; queue holds all eight
        // known extensions.
        val indexExtensions = buffer as Set<*>
        val dictFiles = ArrayList<VersionedFile>()
        for (fileName in fileNames) {
            // Longer suffixes are tested first, so "a_2.dsl.idx.fold" maps to "dsl.idx.fold", not
            // "idx.fold". Other names fall back to the text after the last dot, such as "dsl",
            // "idx" or "gz", or an empty string when there is no dot.
            val extension: String = when {
                fileName.endsWith(".dsl.idx.fold") -> "dsl.idx.fold"
                fileName.endsWith(".idx.fold") -> "idx.fold"
                fileName.endsWith(".dsl.dz") -> "dsl.dz"
                fileName.endsWith(".dsl.gz") -> "dsl.gz"
                fileName.endsWith(".dsl.idx") -> "dsl.idx"
                else -> fileName.substringAfterLast('.', "")
            }
            var dictFile: VersionedFile? = null
            // A file is kept for grouping only if its extension is known, its name starts with a
            // dictionary name plus "_", and versionOf yields a version. When several names match,
            // the first one in the set's iteration order wins.
            if ((queue as LinkedHashSet<*>).contains(extension)) {
                val dictName = dictNames.firstOrNull { name: String ->
                    fileName.startsWith(name + "_")
                }
                if (dictName != null) {
                    val version = DictionaryVersions.versionOf(fileName)
                    if (version != null) {
                        dictFile = VersionedFile(fileName, dictName, version, extension)
                    }
                }
            }
            if (dictFile != null) {
                dictFiles.add(dictFile)
            }
        }
        if (dictFiles.isEmpty()) {
            return emptySet()
        }
        // All recognised files, index and data alike, grouped by dictionary in order of first
        // appearance.
        val filesByDict = LinkedHashMap<String, MutableList<VersionedFile>>()
        for (dictFile in dictFiles) {
            var group = filesByDict[dictFile.dictName]
            if (group == null) {
                group = ArrayList()
                filesByDict[dictFile.dictName] = group
            }
            group.add(dictFile)
        }
        // Only data files (dsl, dsl.dz, dsl.gz) decide which versions exist.
        val dataFiles = ArrayList<VersionedFile>()
        for (dictFile in dictFiles) {
            val extension = dictFile.extension
            if (extension == "dsl" || extension == "dsl.dz" || extension == "dsl.gz") {
                dataFiles.add(dictFile)
            }
        }
        val dataFilesByDict = LinkedHashMap<String, MutableList<VersionedFile>>()
        for (dictFile in dataFiles) {
            var group = dataFilesByDict[dictFile.dictName]
            if (group == null) {
                group = ArrayList()
                dataFilesByDict[dictFile.dictName] = group
            }
            group.add(dictFile)
        }
        // Each dictionary maps to the distinct versions of its data files; a dictionary with only
        // index files gets no entry.
        val versionsByDict = LinkedHashMap<String, Set<String>>(CollectionsExt.mapCapacity(dataFilesByDict.size))
        for ((dictName, group) in dataFilesByDict) {
            val versions = ArrayList<String>(CollectionsExt.collectionSizeOrDefault(group, 10))
            for (dictFile in group) {
                versions.add(dictFile.version)
            }
            versionsByDict[dictName] = versions.toSet()
        }
        // A single pass keeps the current best version and replaces it with any candidate that
        // isOlder ranks above it. The result is null only when a dictionary has no versions.
        val latestByDict = LinkedHashMap<String, String?>(CollectionsExt.mapCapacity(versionsByDict.size))
        for ((dictName, versions) in versionsByDict) {
            val iterator = versions.iterator()
            var latest: String? = null
            if (iterator.hasNext()) {
                var current = iterator.next()
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    // isOlder(a, b) being true makes b replace a, so latest ends as the version that
                    // no other version beats.
                    if (DictionaryVersions.isOlder(current, candidate)) {
                        current = candidate
                        continue
                    }
                    DictionaryVersions.isOlder(candidate, current)
                }
                latest = current
            }
            latestByDict[dictName] = latest
        }
        // Three rules mark files obsolete: any file older than the latest version, any index file
        // whose version differs from the latest, and any index file whose version has no data
        // file.
        val obsolete = LinkedHashSet<String>()
        for ((dictName, group) in filesByDict) {
            // Dictionaries with no data files have no latest version and are skipped, so none of
            // their files are returned.
            val latest = latestByDict[dictName] ?: continue
            val versions: Set<*> = versionsByDict[dictName] ?: emptySet<String>()
            for (dictFile in group) {
                val version = dictFile.version
                val extension = dictFile.extension
                val fileName = dictFile.name
                // Example: a_1.dsl, a_2.dsl.dz, a_2.dsl.idx and a_1.idx, with versions 1 and 2,
                // where isOlder(1, 2) holds. Latest is 2, so a_1.dsl and a_1.idx are returned and
                // the version-2 files are kept.
                if (DictionaryVersions.isOlder(version, latest)) {
                    obsolete.add(fileName)
                    continue
                }
                if (indexExtensions.contains(extension) && version != latest) {
                    obsolete.add(fileName)
                    continue
                }
                if (indexExtensions.contains(extension) && !versions.contains(version)) {
                    obsolete.add(fileName)
                }
            }
        }
        return obsolete
    }

    /**
     * The velocity vector is created from initialVelocity on the first call, then reused and
     * overwritten by every later call. A caller keeping the returned vector sees it change on the
     * next call.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (buffer == null) {
            buffer = initialVelocity.newVector()
        }
        val velocityVector = buffer as AnimationVector
        val dimension = velocityVector.size()
        for (index in 0 until dimension) {
            velocityVector.set(
                (source as DimensionSpecs).get(index)
                    .getVelocityFromNanos(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return velocityVector
    }

    /**
     * Same frame handling as runTreeTaskWithNames, but the IO block receives no dictionary names.
     */
    fun runTreeTask(uri: Uri, files: List<String>, continuation: ContinuationFrame): Any? {
        val frame = if (continuation is RunTreeTaskFrame) continuation else RunTreeTaskFrame(this, continuation)
        val suspendResult = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                val block = DeleteObsoleteFilesBlock(files, this, uri, null)
                frame.label = 1
                val result = Coroutines.withContext(Dispatchers.IO, block, frame)
                if (result === suspended) {
                    return suspended
                }
                return (result as Result<Any?>).rawValue
            }
            1 -> return (suspendResult as Result<Any?>).rawValue
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    /**
     * The value vector is created from initialValue on the first call and reused and overwritten
     * afterwards; its size sets how many dimensions are computed.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (state == null) {
            state = initialValue.newVector()
        }
        val valueVector = state as AnimationVector
        val dimension = valueVector.size()
        for (index in 0 until dimension) {
            valueVector.set(
                (source as DimensionSpecs).get(index)
                    .getValueFromNanos(playTimeNanos, initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return valueVector
    }

    /**
     * The end-velocity vector is cached in queue the same way and reused by later calls.
     */
    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (queue == null) {
            queue = initialVelocity.newVector()
        }
        val endVelocityVector = queue as AnimationVector
        val n = endVelocityVector.size()
        for (index in 0 until n) {
            endVelocityVector.set(
                (source as DimensionSpecs).get(index).getEndVelocity(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)),
                index
            )
        }
        return endVelocityVector
    }

    /**
     * Valid only for the socket kind, where the constructor put the sink wrapper in queue and the
     * source wrapper in buffer.
     */
    override fun sink(): Sink = queue as DelegateSocketSink

    override fun source(): Source = buffer as DelegateSocketSource

    /**
     * Runs the named query block on the IO dispatcher and unwraps its Result, whether it finishes
     * at once or after resuming at label 1.
     */
    fun runTreeQueryWithNames(uri: Uri, names: Set<String>, files: List<String>, continuation: ContinuationFrame): Any? {
        val frame = if (continuation is RunTreeQueryWithNamesFrame) continuation else RunTreeQueryWithNamesFrame(this, continuation)
        val suspendResult = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                val block = NamedObsoleteFilesBlock(files, this, uri, names, null, 1)
                frame.label = 1
                val result = Coroutines.withContext(Dispatchers.IO, block, frame)
                if (result === suspended) {
                    return suspended
                }
                return (result as Result<Any?>).rawValue
            }
            1 -> return (suspendResult as Result<Any?>).rawValue
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    /**
     * Same as runTreeQueryWithNames, but the block gets no dictionary names.
     */
    fun runTreeQuery(uri: Uri, files: List<String>, continuation: ContinuationFrame): Any? {
        val frame = if (continuation is RunTreeQueryFrame) continuation else RunTreeQueryFrame(this, continuation)
        val suspendResult = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                val block = ObsoleteFilesBlock(files, this, uri, null)
                frame.label = 1
                val result = Coroutines.withContext(Dispatchers.IO, block, frame)
                if (result === suspended) {
                    return suspended
                }
                return (result as Result<Any?>).rawValue
            }
            1 -> return (suspendResult as Result<Any?>).rawValue
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

    /**
     * Starts only while the registry's dispatchState is 0, then marks it -1.
     */
    fun startDispatch(input: BackCallback?, event: BackEvent?) {
        val registry = state as BackEventProcessor
        if (registry.dispatchState == 0) {
            // Records the chosen callback, the input and the in-progress marker before the event
            // is delivered, so a second start is ignored until dispatchState returns to 0.
            val current = registry.enabledCallback(-1)
            registry.inProgressCallback = current
            registry.dispatchState = -1
            registry.inProgressInput = input
            // With a null event the dispatch is recorded, but no callback gets onBackStarted and
            // the transition state is left as it was.
            if (event != null) {
                current?.onBackStarted(event)
                registry.transitionState.value = BackInProgress(event)
            }
        }
    }

    /**
     * Post-fling goes to the parent node when there is one (label 2); otherwise it goes to the
     * node's own connection in state (label 1). With neither, the result is zero velocity.
     */
    fun dispatchPostFling(consumed: Long, available: Long, continuation: ContinuationFrame): Any? {
        val frame = if (continuation is DispatchPostFlingFrame) continuation else DispatchPostFlingFrame(this, continuation)
        val suspendResult = frame.result
        var velocity = 0L
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                val parent = (source as NestedScrollNode?)?.parentNestedScrollNode()
                if (parent == null) {
                    val connection = state as NestedScrollNode?
                    if (connection != null) {
                        frame.label = 1
                        val result = connection.onPostFling(consumed, available, frame)
                        if (result === suspended) {
                            return suspended
                        }
                        velocity = (result as Velocity).raw
                    }
                } else {
                    val ancestor = (source as NestedScrollNode?)?.parentNestedScrollNode()
                    if (ancestor != null) {
                        frame.label = 2
                        val result = ancestor.onPostFling(consumed, available, frame)
                        if (result === suspended) {
                            return suspended
                        }
                        velocity = (result as Velocity).raw
                    }
                }
            }
            1 -> {
                velocity = (suspendResult as Velocity).raw
            }
            2 -> {
                velocity = (suspendResult as Velocity).raw
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Velocity(velocity)
    }

    /**
     * With no parent node nothing is consumed and zero velocity is returned; otherwise the
     * parent's onPreFling result is passed on, directly or after resuming at label 1.
     */
    fun dispatchPreFling(available: Long, continuation: ContinuationFrame): Any? {
        val frame = if (continuation is DispatchPreFlingFrame) continuation else DispatchPreFlingFrame(this, continuation)
        val suspendResult = frame.result
        var velocity = 0L
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            0 -> {
                val parent = (source as NestedScrollNode?)?.parentNestedScrollNode()
                if (parent == null) {
                    velocity = 0L
                } else {
                    frame.label = 1
                    val result = parent.onPreFling(available, frame)
                    if (result === suspended) {
                        return suspended
                    }
                    velocity = (result as Velocity).raw
                }
            }
            1 -> {
                velocity = (suspendResult as Velocity).raw
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return Velocity(velocity)
    }

    /**
     * Loads the store's current data and puts it into the in-memory cache. Pending init tasks in
     * buffer run under the store's write lock (label 2); with no tasks the data is read directly,
     * with corruption handling, at label 1.
     */
    fun refreshState(continuation: ContinuationFrame): Any? {
        val store = queue as DataStoreImpl
        val frame = if (continuation is RefreshStateFrame) continuation else RefreshStateFrame(this, continuation)
        val suspendResult = frame.result
        val suspended = COROUTINE_SUSPENDED
        val newState = when (frame.label) {
            0 -> {
                val pending = buffer as List<*>?
                if (pending != null && !pending.isEmpty()) {
                    val lock = store.writeLock()
                    val block = DataStoreInitBlock(store, this, null)
                    frame.label = 2
                    val result = lock.runLocked(block, frame)
                    if (result === suspended) {
                        return suspended
                    }
                    result as VersionedData
                } else {
                    frame.label = 1
                    val result = store.readDataOrHandleCorruption(false, frame)
                    if (result === suspended) {
                        return suspended
                    }
                    result as VersionedData
                }
            }
            1 -> {
                suspendResult as VersionedData
            }
            2 -> {
                suspendResult as VersionedData
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Both paths and both resumption labels reach this update, so the cache gets whichever
        // data was produced.
        store.inMemoryCache.tryUpdate(newState)
        return Unit
    }

    override fun toString(): String {
        return when (kind) {
            3 -> (source as Socket).toString()
            else -> super.toString()
        }
    }

    /**
     * Creates the executor on first use under the instance lock, so concurrent callers share one.
     * With no core threads and a SynchronousQueue, each task goes to an idle thread or a new one,
     * with no upper bound, and idle threads exit after 60 seconds.
     */
    @Synchronized
    fun executorService(): ExecutorService {
        var executor = source as ThreadPoolExecutor?
        if (executor == null) {
            executor = ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue<Runnable>(),
                OkHttpUtil.threadFactory("${OkHttpUtil.OKHTTP_NAME} Dispatcher", false)
            )
            source = executor
        }
        return executor
    }

    /**
     * Searches running async calls first, then ready ones, and returns the first with the same
     * host. dispatchCalls uses it to share the per-host counter; it can return the new call itself
     * when no other call has that host.
     */
    fun findExistingCallForHost(host: String): AsyncCall? {
        for (call in buffer as ArrayDeque<AsyncCall>) {
            if (call.realCall.originalRequest.url.host == host) {
                return call
            }
        }
        for (call in state as ArrayDeque<AsyncCall>) {
            if (call.realCall.originalRequest.url.host == host) {
                return call
            }
        }
        return null
    }

    /**
     * Returns the scope that the producer in buffer yields; a null scope is reported and null is
     * returned.
     */
    fun coroutineScope(): CoroutineScope? {
        val scope = (buffer as Producer).produce() as CoroutineScope?
        if (scope != null) {
            return scope
        }
        ErrorLog.illegalState("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }

    /**
     * Velocity of a fling at a play time. The elapsed milliseconds divided by the fling duration
     * give the position fraction, or 1 when the duration is not positive. The coefficient times
     * distance divided by the duration in milliseconds, times 1000, gives units per second with
     * the sign of the initial velocity. Example: distance 500, duration 250 ms, coefficient 0.4
     * gives 500 * 0.4 / 250 * 1000 = 800.
     */
    fun velocityAt(playTimeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (buffer == null) {
            buffer = initialValue.newVector()
        }
        val velocityVector = buffer as AnimationVector
        val dimension = velocityVector.size()
        for (index in 0 until dimension) {
            val spec = source as DimensionSpecs
            val velocity = initialVelocity.get(index)
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo = (spec.spec as FlingCalculator).flingInfo(velocity)
            val duration: Long = flingInfo.duration
            val fraction = FlingResult.flingPosition(if (duration > 0L) playTimeMillis.toFloat() / duration.toFloat() else 1.0f).velocityCoefficient
            velocityVector.set(
                Math.signum(flingInfo.initialVelocity) * fraction * flingInfo.distance / duration.toFloat() * 1000.0f,
                index
            )
        }
        return velocityVector
    }

    /**
     * Under the lock in queue, an existing model of the requested class is reused and, for a
     * saved-state factory with a lifecycle, gets its handle attached. A missing key also fails
     * isInstance, so it leads to creation.
     */
    fun getModel(modelClass: KClass<*>, key: String): ViewModel? {
        synchronized(queue as LockObject) {
            var model = (source as ViewModelStore).map.get(key) as ViewModel?
            if (modelClass.isInstance(model)) {
                val factory = state as ViewModelFactory
                if (factory is SavedStateViewModelFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        attachHandleIfNeeded(model, factory.savedStateRegistry, lifecycle)
                    }
                }
            } else {
                // The default extras are copied and the key is added, so the factory can read it
                // without the shared extras changing.
                val extras = MutableCreationExtras(buffer as CreationExtras)
                extras.map.put(ViewModelKeys.VIEW_MODEL_KEY, key)
                val factory = state as ViewModelFactory
                // Falls back to the older factory overloads when the factory does not implement
                // the newer one and AbstractMethodError is thrown.
                model = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, extras)
                    } catch (e1: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                // A model replaced under the same key gets clear() called on it.
                val previous = (source as ViewModelStore).map.put(key, model) as ViewModel?
                previous?.clear()
            }
            return model
        }
    }

    /**
     * Replaces every value of the header with one value; name and value are checked before the old
     * values are removed.
     */
    fun header(name: String, value: String) {
        val headers = buffer as ValueHolder
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        headers.removeAll(name)
        HeaderChecks.addLenient(headers, name, value)
    }

    companion object {
        // Mask bits 1, 2 and 4 drop the enqueued call, the finished call and the finished async call.
        @JvmStatic
        fun dispatchCalls(dispatcher: Delegate, enqueued: AsyncCall?, finishedCall: RealCall?, finishedAsyncCall: AsyncCall?, mask: Int) {
            // Example: mask 3 clears bits 1 and 2, so only the finished async call is processed.
            val newCall = if ((mask and 1) != 0) null else enqueued
            val syncCall = if ((mask and 2) != 0) null else finishedCall
            val asyncCall = if ((mask and 4) != 0) null else finishedAsyncCall
            // Read once before the lock. Both the promotion branch and the failing of calls below
            // follow this one reading.
            val shutdown = dispatcher.executorService().isShutdown
            val executable = synchronized(dispatcher) {
                // A finished sync call must still be in the running-sync deque, and a finished
                // async call in the running-async deque; otherwise IllegalStateException is
                // thrown.
                if (syncCall != null && !(dispatcher.queue as ArrayDeque<RealCall>).remove(syncCall)) {
                    throw IllegalStateException("Call wasn't in-flight!")
                }
                if (asyncCall != null) {
                    // The host counter is decremented before removal, so the freed slot counts for
                    // the promotion below.
                    asyncCall.callsPerHost.decrementAndGet()
                    if (!(dispatcher.buffer as ArrayDeque<AsyncCall>).remove(asyncCall)) {
                        throw IllegalStateException("Call wasn't in-flight!")
                    }
                }
                // A new call first joins the ready deque and then takes over the counter of an
                // earlier call to the same host, so all calls to one host count against one limit.
                if (newCall != null) {
                    (dispatcher.state as ArrayDeque<AsyncCall>).add(newCall)
                    val existing = dispatcher.findExistingCallForHost(newCall.realCall.originalRequest.url.host)
                    if (existing != null) {
                        newCall.callsPerHost = existing.callsPerHost
                    }
                }
                if ((syncCall != null || asyncCall != null) && (shutdown || (dispatcher.buffer as ArrayDeque<*>).isEmpty())) {
                    (dispatcher.queue as ArrayDeque<*>).isEmpty()
                }
                // Ready calls move to running in order until 64 async calls are running, and each
                // moved call increments its host counter.
                if (!shutdown) {
                    val list = ArrayList<AsyncCall>()
                    val iterator = (dispatcher.state as ArrayDeque<AsyncCall>).iterator()
                    while (iterator.hasNext()) {
                        val call = iterator.next()
                        if ((dispatcher.buffer as ArrayDeque<AsyncCall>).size >= 64) {
                            break
                        }
                        // At most 5 running calls per host. The counter in callsPerHost is shared by every
                        // call to the same host, so a sixth call for that host stays ready while
                        // later calls for other hosts can still start.
                        if (call.callsPerHost.get() < 5) {
                            iterator.remove()
                            call.callsPerHost.incrementAndGet()
                            list.add(call)
                            (dispatcher.buffer as ArrayDeque<AsyncCall>).add(call)
                        }
                    }
                    ValueHolder(15, list)
                } else {
                    // After shutdown every ready call is taken and the ready deque emptied; the
                    // loop below fails them instead of running them.
                    val list = (dispatcher.state as ArrayDeque<AsyncCall>).toMutableList()
                    (dispatcher.state as ArrayDeque<AsyncCall>).clear()
                    ValueHolder(15, list)
                }
            }
            // Calls are started outside the lock, so callbacks and the executor never run while
            // the dispatcher monitor is held.
            val calls = executable.value as List<*>
            val size = calls.size
            var newCallNotStarted = true
            for (index in 0 until size) {
                val call = calls[index] as AsyncCall
                if (call === newCall) {
                    newCallNotStarted = false
                } else {
                    call.realCall.eventListener
                }
                // On shutdown each taken call gets an InterruptedIOException with no cause, and
                // its callback's onFailure.
                if (shutdown) {
                    val rejected = InterruptedIOException("executor rejected")
                    rejected.initCause(null)
                    val realCall = call.realCall
                    realCall.noMoreExchanges(rejected)
                    call.responseCallback.onFailure(realCall, rejected)
                } else {
                    val executor: Executor = dispatcher.executorService()
                    val realCall = call.realCall
                    try {
                        try {
                            // A call accepted by the executor skips the finishing step; the call
                            // is expected to report its own completion later.
                            executor.execute(call)
                            continue
                        } catch (e: RejectedExecutionException) {
                            val rejected = InterruptedIOException("executor rejected")
                            rejected.initCause(e)
                            val failedCall = call.realCall
                            failedCall.noMoreExchanges(rejected)
                            call.responseCallback.onFailure(failedCall, rejected)
                        }
                    } catch (e: Throwable) {
                        // Mask 3 passes only the async call, so the recursive call removes it from
                        // running, frees its host slot and may promote more ready calls before the
                        // exception propagates.
                        dispatchCalls(realCall.client.dispatcher, null, null, call, 3)
                        throw e
                    }
                    dispatchCalls(realCall.client.dispatcher, null, null, call, 3)
                }
            }
            if (newCallNotStarted && newCall != null) {
                newCall.realCall.eventListener
            }
        }

        @JvmStatic
        fun addHandler(dispatcher: Delegate, handler: BackInputHandler) {
            // A handler already in the set is ignored. A new one is accepted only if no dispatcher
            // owns it; it goes to the front of the processor's input handlers, is linked to this
            // dispatcher and the enabled callbacks are recomputed.
            if ((dispatcher.buffer as LinkedHashSet<BackInputHandler>).add(handler)) {
                val registry = dispatcher.state as BackEventProcessor
                if (handler.dispatcher == null) {
                    registry.inputHandlers.addFirst(handler)
                    handler.dispatcher = dispatcher
                    registry.updateEnabledCallbacks()
                    return
                }
                ErrorLog.illegalArgument("Handler '", handler, "' is already registered with a dispatcher")
            }
        }

        @JvmStatic
        fun measure(
            measurer: Delegate,
            text: AnnotatedString,
            style: TextStyle,
            softWrap: Boolean,
            maxLines: Int,
            constraints: Long,
            layoutDirection: LayoutDirection,
            density: Density,
            fontFamilyResolver: FontFamilyResolver,
            mask: Int
        ): TextLayoutResult {
            var wrap = softWrap
            if ((mask and 8) != 0) {
                wrap = true
            }
            var maxWidth = Int.MAX_VALUE
            val lines = if ((mask and 0x10) != 0) Int.MAX_VALUE else maxLines
            val direction = if ((mask and 0x80) != 0) measurer.buffer as LayoutDirection else layoutDirection
            val resolvedDensity: Density = if ((mask and 0x100) != 0) measurer.state as Density else density
            val resolver = if ((mask and 0x200) != 0) measurer.source as FontFamilyResolver else fontFamilyResolver
            val cache = measurer.queue as TextLayoutCache?
            val placeholders = emptyList<Any?>()
            val input = TextLayoutInput(text, style, placeholders, lines, wrap, 1, resolvedDensity, direction, resolver, constraints)
            var cached: TextLayoutResult? = null
            // With an LRU the input key is looked up there. Otherwise only the single most recent
            // input, kept in lastKey and lastResult, can hit.
            if (cache != null) {
                val key = CacheTextLayoutInput(input)
                val lru = cache.lruCache as TextLayoutLruCache?
                val found: TextLayoutResult? = if (lru != null) {
                    lru.get(key) as TextLayoutResult?
                } else if (cache.lastKey == key) {
                    cache.lastResult as TextLayoutResult?
                } else {
                    null
                }
                if (found != null && !found.multiParagraph.intrinsics.hasStaleResolvedFonts()) {
                    cached = found
                }
            }
            if (cached != null) {
                val layout = cached.multiParagraph
                // Packs the rounded-up size as width in the high 32 bits and height in the low 32.
                // Example: 100.2 by 20.5 gives (101 shl 32) or 21, which is then clamped to the
                // constraints.
                val size = Constraints.constrain(
                    constraints,
                    (ceil(layout.width).toInt().toLong() shl 32) or (ceil(layout.height).toInt().toLong() and 0xffffffffL)
                )
                return TextLayoutResult(input, layout, size)
            }
            val resolvedStyle = resolveDefaults(style, direction)
            val intrinsics = MultiParagraphIntrinsics(text, resolvedStyle, placeholders, resolvedDensity, resolver)
            val minWidth = Constraints.minWidth(constraints)
            // The width stays unbounded unless wrapping is on and the constraints bound the width.
            if (wrap && Constraints.hasBoundedWidth(constraints)) {
                maxWidth = Constraints.maxWidth(constraints)
            }
            // With a width range, the max intrinsic width is rounded up and clamped. Example: min
            // 0, max 300 and intrinsic 412.3 give 300; equal bounds use that width directly.
            val width = if (minWidth != maxWidth) ceil(intrinsics.maxIntrinsicWidth()).toInt().coerceIn(minWidth, maxWidth) else maxWidth
            // Height runs from 0 up to the constraints' max height.
            val paragraphConstraints = Constraints.fitPrioritizingWidth(0, width, 0, Constraints.maxHeight(constraints))
            val layout = MultiParagraph(intrinsics, paragraphConstraints, lines, 1)
            val layoutWidth = ceil(layout.width).toInt()
            val size = Constraints.constrain(
                constraints,
                (ceil(layout.height).toInt().toLong() and 0xffffffffL) or (layoutWidth.toLong() shl 32)
            )
            val result = TextLayoutResult(input, layout, size)
            // With an LRU the result is stored there; otherwise it replaces the single remembered
            // input and result.
            if (cache != null) {
                val lru = cache.lruCache as TextLayoutLruCache?
                if (lru != null) {
                    lru.put(CacheTextLayoutInput(input), result)
                    return result
                }
                cache.lastKey = CacheTextLayoutInput(input)
                cache.lastResult = result
            }
            return result
        }

        @JvmStatic
        fun openDictStream(path: String): InputStream {
            // Only the file name, lowercased with the root locale, decides the format, so
            // "Oxford.DSL.GZ" opens as gzip.
            val name = File(path).name
            val lowerName = name.lowercase(Locale.ROOT)
            if (lowerName.endsWith(".dsl.dz")) {
                // A .dz file is gzip-compatible, so when isDictZip rejects it the file is still read as
                // a plain gzip stream.
                if (isDictZip(path)) {
                    val dictZip = openDictZip(path)
                    return DictZipInputStream(dictZip)
                } else {
                    return BufferedInputStream(
                        LocalDictionaryRepository.openGzip(path),
                        65536
                    )
                }
            } else {
                // .dsl.gz is read as gzip; any other name is read as a raw file. Both get a 64 KiB
                // buffer.
                return if (lowerName.endsWith(".dsl.gz")) BufferedInputStream(
                    LocalDictionaryRepository.openGzip(path),
                    65536
                ) else BufferedInputStream(FileInputStream(path), 65536)
            }
        }

        @JvmStatic
        fun readMetadata(path: String): DictionaryMeta {
            // use closes the stream on success and on failure.
            return try {
                openDictStream(path).use { stream ->
                    val buffered: BufferedInputStream =
                        if (stream is BufferedInputStream) stream else BufferedInputStream(stream, 65536)
                    // Encoding detection must read no more than 64 KiB, or reset() fails. Any
                    // failure, including this one, yields an empty DictionaryMeta instead of an exception.
                    buffered.mark(65536)
                    val encoding = DslText.detectCharset(buffered)
                    buffered.reset()
                    DslText.readHeader(buffered, encoding)
                }
            } catch (e: Exception) {
                Log.w("KotlinDictEngine", "readMetadata() failed for " + path + ": " + e.message)
                DictionaryMeta()
            }
        }

        @JvmStatic
        fun resolveDictPath(path: String): String {
            var resolved = path
            val file = File(resolved)
            if (file.exists()) {
                resolved = file.absolutePath
            } else {
                val indexFile = File("$resolved.idx")
                if (indexFile.exists()) {
                    resolved = indexFile.absolutePath
                }
            }
            return resolved
        }
    }
}
