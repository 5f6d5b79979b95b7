package unnamed

import android.net.Uri
import java.io.File
import java.io.IOException

/** A versioned dictionary file: its name, its dictionary, its version and its extension. */
data class VersionedFile(val name: String, val dictName: String, val version: String, val extension: String)

/** Versions in dictionary file names, <dictionary>_<version>.<extension>. */
object DictionaryVersions {
    /** The version of fileName: the digits and dashes after its last '_'; null when there are none. */
    @JvmStatic
    fun versionOf(fileName: String): String? =
        fileName.substringAfterLast('_', "").takeWhile { it.isDigit() || it == '-' }.takeIf { it.any(Char::isDigit) }

    /** Whether version is older than other: their dash-separated numbers compared left to right. */
    @JvmStatic
    fun isOlder(version: String, other: String): Boolean {
        // Parts are compared as digit strings without parsing, so no part is too long for a
        // number.
        val left = version.split('-')
        val right = other.split('-')
        // A part missing on one side counts as empty, which equals zero. So "1-2" and "1-2-0" are
        // equal, and "1-2" is older than "1-2-1".
        for (i in 0 until maxOf(left.size, right.size)) {
            // Leading zeros are dropped. Then a shorter part is the smaller number, so "9" is
            // older than "10" and "007" equals "7".
            val a = left.getOrElse(i) { "" }.trimStart('0')
            val b = right.getOrElse(i) { "" }.trimStart('0')
            if (a.length != b.length) return a.length < b.length
            if (a != b) return a < b
        }
        // Equal versions are not older.
        return false
    }
}

/**
 * The obsolete files among files (names in the folder uri) that are there, as owner (a kind-4
 * Delegate) finds them for the dictionaries dictNames, or for those the versioned files name;
 * deleted first when delete is set, in which case the ones that were deleted are given.
 */
private fun obsoleteFiles(files: List<String>, owner: Delegate, uri: Uri, dictNames: Set<String>?, delete: Boolean): Result<Set<String>> =
    runCatching {
        // A Uri with no path fails the result with IOException instead of throwing.
        val folder = File(uri.path ?: throw IOException("Not a folder: $uri"))
        // Without dictNames, each dictionary is the part before the last '_' of a file that has a
        // version. For example, "en_1-2.dsl" gives "en". Unversioned files add nothing.
        val names = dictNames ?: files.mapNotNullTo(LinkedHashSet()) { name -> DictionaryVersions.versionOf(name)?.let { name.substringBeforeLast('_') } }
        // Names the owner gives for files that are no longer in the folder are dropped.
        val obsolete = owner.findObsoleteFiles(ArrayList(files), names).filterTo(LinkedHashSet()) { File(folder, it).exists() }
        // Only the files whose delete succeeded are given. A file that could not be deleted is
        // left out.
        if (delete) obsolete.filterTo(LinkedHashSet()) { File(folder, it).delete() } else obsolete
    }

/** runTreeTask's block: deletes the obsolete files of the folder. */
class DeleteObsoleteFilesBlock(private val files: List<String>, private val owner: Delegate, private val uri: Uri, completion: Continuation?) : SuspendFunction2 {
    /**
     * The arguments are not read. Any failure is carried in the Result rather than thrown.
     */
    override fun invoke(first: Any?, second: Any?): Any? = obsoleteFiles(files, owner, uri, null, true)
}

/** runTreeTaskWithNames's block (kind 4): deletes the obsolete files of the named dictionaries. */
class DeleteNamedObsoleteFilesBlock(
    private val files: List<String>,
    private val owner: Delegate,
    private val uri: Uri,
    private val names: Set<String>,
    completion: Continuation?,
    kind: Int
) : SuspendFunction2 {
    override fun invoke(first: Any?, second: Any?): Any? = obsoleteFiles(files, owner, uri, names, true)
}

/** runTreeQuery's block: the obsolete files of the folder. */
class ObsoleteFilesBlock(private val files: List<String>, private val owner: Delegate, private val uri: Uri, completion: Continuation?) : SuspendFunction2 {
    override fun invoke(first: Any?, second: Any?): Any? = obsoleteFiles(files, owner, uri, null, false)
}

/** runTreeQueryWithNames's block (kind 1): the obsolete files of the named dictionaries. */
class NamedObsoleteFilesBlock(
    private val files: List<String>,
    private val owner: Delegate,
    private val uri: Uri,
    private val names: Set<String>,
    completion: Continuation?,
    kind: Int
) : SuspendFunction2 {
    override fun invoke(first: Any?, second: Any?): Any? = obsoleteFiles(files, owner, uri, names, false)
}
