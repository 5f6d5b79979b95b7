package unnamed

import java.io.File
import java.io.FileFilter
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/** The DSL header of a dictionary: its #NAME and its two languages. */
data class DictionaryMeta(val title: String = "", val indexLanguage: String = "", val contentsLanguage: String = "")

/** A dictionary file found in the folder and the index path it is given. */
data class DictionaryFile(val name: String, val path: String, val indexPath: String)

typealias UnparsedDictionaryMetadata = DictionaryFile
typealias ChunkInfo = DictionaryFile

/** A usable dictionary; [path] is its identity. */
data class DictionaryInfo(
    val name: String,
    val path: String,
    val indexPath: String,
    val enabled: Boolean,
    val count: Int,
    val meta: DictionaryMeta
) {
    /** Its key in the settings (SuspendOperation kind 12): its path. */
    val key: String
        get() = path
}

typealias DownloadedChunk = DictionaryInfo
typealias SourceEntry = DictionaryInfo

data class IndexHeader(val version: Int, val count: Int)

/** Indexing progress; a fraction of -1 means unknown. */
data class IndexProgress(
    val label: String = "",
    val currentDict: Int = 0,
    val totalDicts: Int = 0,
    val running: Boolean = false,
    val fraction: Float = -1f
)

typealias ProgressCounter = IndexProgress

class IndexStats

/** The fractions done of one scan's dictionaries, keyed by dictionary path. */
class PendingTask(metas: List<DictionaryFile>) {
    /**
     * Every path starts at 0; replace never adds a key, so reports for paths outside the scan are
     * dropped.
     */
    private val done = ConcurrentHashMap<String, Float>(metas.associate { it.path to 0f })

    fun report(path: String, fraction: Float) {
        done.replace(path, fraction.coerceIn(0f, 1f))
    }

    /**
     * The mean of the fractions: two dictionaries at 0.5 and 1 give 0.75; an empty scan counts as
     * done.
     */
    fun fraction(): Float = if (done.isEmpty()) 1f else done.values.sum() / done.size

    fun finish() {
        done.replaceAll { _, _ -> 1f }
    }
}

sealed class Outcome<out T> {
    data class Success<T>(val value: T) : Outcome<T>()
    data class Failure(val message: String, val cause: Throwable?) : Outcome<Nothing>()
}

sealed class OperationResult<out T> {
    data class Success<T>(val value: T) : OperationResult<T>()
    data class Error(val message: String, val exception: Throwable? = null, val details: ErrorInfo? = null) :
        OperationResult<Nothing>()
}

data class ErrorInfo(val message: String, val type: String?)

/**
 * Falls back to toString when there is no message, so the message is never null.
 */
fun Exception.toErrorInfo(): ErrorInfo = ErrorInfo(message ?: toString(), javaClass.name)

/** Receives an index build's fraction, operation names and log lines. */
interface IndexListener {
    fun onProgress(fraction: Float)
    fun onStatus(status: String)
    fun onLog(message: String)
}

/** What a build of one index gives: the entries written and the DSL title, or the error. */
class IndexBuildResult(val failed: Boolean, val count: Int, val title: String, val message: String)

private val dictionaryExtensions = listOf(".dsl.dz", ".dsl.gz", ".dsl")

/** The display name of a dictionary file or stem: the known extensions go, underscores become spaces. */
fun formatDictionaryName(name: String): String {
    val lower = name.lowercase(Locale.ROOT)
    /**
     * The longer extensions come first so both parts go; e.g. "My_Dict.dsl.dz" gives "My Dict",
     * and a lone .dz or .gz goes too.
     */
    val ext = (dictionaryExtensions + ".dz" + ".gz").firstOrNull { lower.endsWith(it) }
    val stem = if (ext == null) name else name.dropLast(ext.length)
    return stem.replace('_', ' ').trim()
}

/** Accepts the dictionary data files: .dsl, .dsl.dz and .dsl.gz. */
class DictionaryFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.isFile && dictionaryExtensions.any { file.name.lowercase(Locale.ROOT).endsWith(it) }
}
