package com.example.research

import android.app.Application
import java.io.File
import unnamed.DictionaryDownloader
import unnamed.DictionaryIndex
import unnamed.DictionaryIndexer
import unnamed.DictionarySettings
import unnamed.DiskCache
import unnamed.ImportCallback
import unnamed.LifecycleCallbacks
import unnamed.LocalDictionaryRepository
import unnamed.SearchRepository

/** The app: builds once the dictionaries' settings, repository, index and search repository, and registers [LifecycleCallbacks]. */
class ReSearchApplication : Application() {
	/**
	 * One cache is shared by the indexer and the downloader.
	 */
	val diskCache = DiskCache(1)

	/**
	 * The lazy values are built on first use, not in onCreate, and each is built once.
	 */
	val settings by lazy { DictionarySettings(this) }

	val dictionaryRepository by lazy { LocalDictionaryRepository(this, settings) }

	val index by lazy { DictionaryIndex(this) }

	/**
	 * Building this also builds index and dictionaryRepository if they do not exist yet.
	 */
	val repository by lazy { SearchRepository(index, dictionaryRepository.dictionaries) }

	val indexer by lazy { DictionaryIndexer(this, diskCache) }

	/** Downloads dictionaries; the foreground service follows its state. */
	val downloadManager by lazy { DictionaryDownloader(this, diskCache) }

	/** Imports picked dictionary files; the foreground service follows its state. */
	val dictionaryImportManager by lazy { ImportCallback(this) }

	/** The folder the dictionaries are kept in. */
	val dictionariesDir: File
		get() = File(getExternalFilesDir(null), "dictionaries")

	/** The index files of the enabled dictionaries. */
	val activeDictionaries: List<File>
		get() = dictionaryRepository.dictionaries.value.filter { it.enabled }.map { File(it.indexPath) }

	override fun onCreate() {
		super.onCreate()
		// This is registered once for the process, so every activity's lifecycle is followed.
		registerActivityLifecycleCallbacks(LifecycleCallbacks())
	}

	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
		// The level is passed as the system gives it, and the index decides how much to drop.
		index.trimCaches(level)
	}
}
