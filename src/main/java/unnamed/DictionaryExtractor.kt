/*
 * Extracts and indexes dictionary files for one source: it takes the given entries, or the cache's
 * listing for the source when none are given, and splits them into .gz archives and plain .dsl
 * files. Each archive is decompressed into a cache entry and passed to the indexer, and plain
 * files are indexed unless a cached .dz version exists. A running count of finished items drives
 * progress, and during each indexing call the indexer's own 0..1 fraction is mapped into that
 * item's slice. A final pass indexes the .dsl entries the cache lists afterwards, without
 * progress.
 */
package unnamed

import android.net.Uri
import android.util.Log
import com.example.research.ReSearchApplication

suspend fun extractDictionaries(
    files: List<FileEntry>?,
    deps: DictionaryIndexer,
    sourceUri: Uri,
    progressListener: ((Float) -> Unit)?
): kotlin.Result<Unit> {
    // These casts sit outside the try, so a wrong dependency type throws instead of returning a
    // failure.
    val app = deps.primary as ReSearchApplication
    val cache = deps.secondary as DiskCache

    return try {
        // Allocating files into the corresponding array
        val cacheTmpZip = files ?: cache.deleteEntry(sourceUri)
        // Index 0 holds archives and index 1 plain dictionaries; "A.DSL" lands in index 1, while
        // "a.dsl.dz" and "a.dsl.gz" are left out of it.
        val arrays = mutableListOf<List<FileEntry>>(
            cacheTmpZip.filter { it.name.lowercase().endsWith(".gz") },
            cacheTmpZip.filter { it.name.lowercase().let { n -> n.endsWith(".dsl") && !n.endsWith(".dsl.dz") && !n.endsWith(".dsl.gz") } }
        )

        val total = arrays[0].size + arrays[1].size
        var index = 0

        // Decompress each .gz archive into a .dsl file and index it
        arrays[0].forEach { item ->
            val name = item.name
            // Strips ".gz", so "eng.dsl.gz" becomes "eng.dsl", then "eng" below, and the cache
            // name is "eng.dsl"; "eng.gz" also ends as "eng.dsl".
            var fileName = name.dropLast(3)
            val checkName = fileName.lowercase()
            // Names such as ".gz", "x.gz.gz" or "x.txt.gz" are counted as done without extraction.
            if (fileName.isBlank() || checkName.endsWith(".gz") || checkName.endsWith(".txt")) {
                FileOperations.importUri(app, item.uri)
                (++index).reportProgress(total, progressListener)
                return@forEach
            }

            if (checkName.endsWith(".dsl")) fileName = fileName.dropLast(4)

            val cacheDzFileName = "$fileName.dsl"

            val prefetchCache = cache.prefetch(sourceUri, cacheDzFileName)

            // A valid cached entry under the target name means extraction is skipped.
            if (prefetchCache != null && prefetchCache.isValid) {
                FileOperations.importUri(app, item.uri)
                (++index).reportProgress(total, progressListener)
                return@forEach
            }

            val url = cache.fetchInto(sourceUri, cacheDzFileName, false) ?: return@forEach
            val extracted = decompressGzip(app, item.uri, url)
            if (extracted.isFailure) {
                // On failure remove temp uri
                Log.e("DictionaryExtractor", "File extraction error: $name")
                FileOperations.importUri(app, url)
                (++index).reportProgress(total, progressListener)
            } else {
                val fileSize = DiskCache.deleteUri(url)
                // An empty extracted file is imported but never indexed.
                if (fileSize != null && fileSize.isValid && fileSize.size() == 0L)
                    FileOperations.importUri(app, url)
                else if (fileSize != null && fileSize.isValid) {
                    // With total 4 and index 1, start is 0.25 and step 0.25, so an indexer
                    // fraction of 0.5 reports 0.375.
                    val start = index.toFloat() / total
                    val step = 1.0f / total
                    reportFraction(total, progressListener, start)
                    val fgr: (Float) -> Unit = { fraction ->
                        reportFraction(total, progressListener, start + step * fraction)
                    }
                    val tmpZip = deps.fetchUrl(url, cacheDzFileName, sourceUri, fgr)
                    if (tmpZip.isSuccess) FileOperations.importUri(app, url)
                }

                FileOperations.importUri(app, item.uri)
                (++index).reportProgress(total, progressListener)
            }
        }

        // Index the plain .dsl files unless a .dz version already exists
        arrays[1].forEach { file ->
            val name = file.name

            val tmp = cache.prefetch(sourceUri, "$name.dz")
            if (tmp != null && tmp.isValid) {
                FileOperations.importUri(app, file.uri)
                (++index).reportProgress(total, progressListener)
                return@forEach
            }

            val start = index.toFloat() / total
            val step = 1.0f / total
            reportFraction(total, progressListener, start)
            val casper: (Float) -> Unit = { fraction ->
                reportFraction(total, progressListener, start + step * fraction)
            }
            val tmpZip = deps.fetchUrl(file.uri, name, sourceUri, casper)
            if (tmpZip.isSuccess) FileOperations.importUri(app, file.uri)
            (++index).reportProgress(total, progressListener)
        }

        // Index the .dsl files present after extraction
        cache.deleteEntry(sourceUri).filter { item ->
            item.name.lowercase()
                .let { it.endsWith(".dsl") && !it.endsWith(".dsl.dz") && !it.endsWith(".dsl.gz") }
        }.forEach { item ->
            val tmpZip = deps.fetchUrl(item.uri, item.name, sourceUri, null)
            // A null listener keeps this pass from moving the progress bar.
            if (tmpZip.isSuccess) FileOperations.importUri(app, item.uri)
        }

        // Sent even when total is 0, unlike the guarded reports.
        progressListener?.invoke(1f)
        kotlin.Result.success(Unit)
    } catch (e: Exception) {
        // Any exception from listing, extraction or indexing is returned as a failure rather than
        // thrown.
        kotlin.Result.failure(e)
    }
}

/**
 * The receiver is the number of finished items.
 */
private fun Int.reportProgress(total: Int, progressListener: ((Float) -> Unit)?) {
    reportFraction(total, progressListener, this.toFloat() / total)
}

private fun reportFraction(total: Int, progressListener: ((Float) -> Unit)?, fraction: Float) {
    // With total 0 the caller's fraction is NaN, so nothing is reported; otherwise the value is
    // clamped to 0..1.
    if (total > 0 && progressListener != null) {
        progressListener.invoke(fraction.coerceIn(0.0f, 1.0f))
    }
}
