package com.example.research

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AboutScreen
import unnamed.ArticleRepository
import unnamed.ArticleViewModel
import unnamed.Chooser
import unnamed.ComposeHostView
import unnamed.Composer
import unnamed.Delegate
import unnamed.DictEntry
import unnamed.Dispatcher
import unnamed.DocumentLauncher
import unnamed.ExtrasBundle
import unnamed.FlagHolder
import unnamed.HandlesHolder
import unnamed.Host
import unnamed.LambdaDispatcher
import unnamed.LayoutScope
import unnamed.LazyPagerItem
import unnamed.MutableValue
import unnamed.Options
import unnamed.SavedStateController
import unnamed.SavedStateRegistry
import unnamed.SearchViewModel
import unnamed.SettingsSectionContent
import unnamed.SettingsState
import unnamed.TaskDispatcher
import unnamed.UiError
import unnamed.UiSuccess
import unnamed.SuspendFunction2
import unnamed.scanDirectory

/**
 * The app's screen: its saved state, the search view model made by [LambdaDispatcher] kind 24
 * with a query store that outlives recreation, the scan of the dictionaries folder, and its
 * content: the search results, the article picked from them, the import action, the settings
 * sections and the licences, composed in [host].
 */
class MainActivity : Activity() {
	/**
	 * Set in onCreate before anything can be saved; onSaveInstanceState reads its owner, so it
	 * must exist by then.
	 */
	lateinit var stateController: SavedStateController
		private set

	/** The view models' saved-state stores, kept across recreation. */
	lateinit var handles: HandlesHolder
		private set

	/**
	 * Set in onCreate before the content is given, because every composition of the screen reads
	 * its items.
	 */
	lateinit var searchViewModel: SearchViewModel
		private set

	lateinit var host: ComposeHostView
		private set

	/** The article picked from the results: [UiSuccess] with its text, or the error. */
	var article: Any? = null
		private set

	/** The screen's own coroutines, cancelled with it. */
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

	/** The import action's host: its picker's launcher opens documents for [IMPORT_REQUEST]. */
	private val importHost = Host()

	/** The running import of picked files, extraction and scan. */
	var importJob: Job? = null
		/**
		 * The import action's Chooser reads this, and the action is allowed only while it is null
		 * or no longer active.
		 */
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val app = application as ReSearchApplication
		// A configuration change hands back the holder from onRetainNonConfigurationInstance; a
		// fresh start has none and makes a new one.
		handles = lastNonConfigurationInstance as HandlesHolder? ?: HandlesHolder()
		val registry = SavedStateRegistry(savedInstanceState)
		stateController = SavedStateController(registry, this)
		// The key must not change, or state saved under the old key is not found on restore.
		registry.registerSavedStateProvider(SAVED_STATE_KEY, stateController)
		val extras = ExtrasBundle()
		extras.owner = this
		extras.key = SearchViewModel::class.java.name
		searchViewModel = LambdaDispatcher(24, this, app).invoke(extras) as SearchViewModel
		// This runs in the repository's scope, not the screen's, so the folder scan is not
		// cancelled when the screen is destroyed.
		app.dictionaryRepository.launch { scanDirectory(app.dictionaryRepository, app.dictionariesDir.path) }
		val settings = FlagHolder(app.settings.store, scope)
		// Set before the content exists, so the import action always has a launcher; its result
		// comes back to onActivityResult under IMPORT_REQUEST.
		importHost.filePicker.launcher = DocumentLauncher(this, IMPORT_REQUEST)
		host = ComposeHostView(this)
		host.shouldCreateComposition = true
		host.content.setValue(screen(app, settings))
		// The screen's system bars follow the stored theme.
		settings.followTheme(host.also(::setContentView))
	}

	private fun screen(app: ReSearchApplication, settings: FlagHolder): SuspendFunction2 {
		val articles = ArticleViewModel(ArticleRepository(Delegate(app)), app.dictionaryRepository.dictionaries, app.index)
		val licenses = AboutScreen.licenses(this)
		val picked = MutableValue(null)
		val haptics = Dispatcher(window.decorView)
		// A null job counts as not running, so the action is allowed before the first import.
		val importAction = TaskDispatcher(27, Chooser { importJob?.isActive != true }, importHost)
		val layout = object : LayoutScope {}
		// The article loads on the Default dispatcher. The composition is then rebuilt on the UI
		// thread, because composing must happen there and must see the new article.
		val open = Options { entry ->
			scope.launch {
				// An entry of another type throws ClassCastException here.
				article = articles.loadArticle(entry as DictEntry)
				runOnUiThread(host::createComposition)
			}
		}
		// Each piece composes in its own group, as a screen's children do, so its remembered values stay its own.
		return SuspendFunction2 { c, _ ->
			val composer = c as Composer
			val items = searchViewModel.items
			// Pages take the keys 0 upward. The other pieces use negative keys (-1 and -2 for
			// settings, -3 for the article, -4 for import), so no piece's key ever equals a
			// page's.
			for (index in 0 until items.presenter.pages.size()) {
				composer.startReplaceGroup(index)
				LazyPagerItem(items, open, true).invoke(layout, index, composer, 0)
				composer.endGroup(false)
			}
			composer.startReplaceGroup(-3)
			// Nothing is recorded while article is null, that is before any pick, or holds any
			// other type.
			when (val shown = article) {
				is UiSuccess -> composer.record("text", shown.value)
				is UiError -> composer.record("text", shown.message)
			}
			composer.endGroup(false)
			composer.startReplaceGroup(-4)
			composer.record("text", getString(R.string.import_dictionaries))
			composer.record("click", importAction)
			composer.endGroup(false)
			// Mode 0 gets key -1 and mode 1 gets key -2.
			for (mode in 0..1) {
				composer.startReplaceGroup(-1 - mode)
				SettingsSectionContent(mode, settings, haptics, settings.state.value as SettingsState).invoke(layout, composer, 0)
				composer.endGroup(false)
			}
			AboutScreen.show(licenses, picked, composer)
			Unit
		}
	}

	/**
	 * Imports the documents picked for [IMPORT_REQUEST] into the dictionaries folder, then
	 * extracts and indexes the folder and scans it, so the new dictionaries are listed at once.
	 */
	@Deprecated("Deprecated in Java")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancelled picker, another request code or a missing intent imports nothing.
		if (requestCode != IMPORT_REQUEST || resultCode != RESULT_OK || data == null) return
		val clips = data.clipData
		// Several picked documents arrive only in clipData, and a single one may arrive only in
		// data. When there is neither, the list is empty.
		val uris = if (clips == null) listOfNotNull(data.data) else List(clips.itemCount) { clips.getItemAt(it).uri }
		val app = application as ReSearchApplication
		// Extraction and the scan follow the import in one coroutine, so they see the new files.
		// The job is kept so the import action stays off until it ends.
		importJob = scope.launch {
			app.dictionaryImportManager.importFiles(uris)
			app.indexer.extract(null, Uri.fromFile(app.dictionariesDir))
			scanDirectory(app.dictionaryRepository, app.dictionariesDir.path)
		}
	}

	override fun onDestroy() {
		// This cancels article loading and any running import. The folder scan started in the
		// repository's scope goes on.
		scope.cancel()
		super.onDestroy()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		stateController.owner.performSave(outState)
	}

	@Deprecated("Deprecated in Java")
	override fun onRetainNonConfigurationInstance(): Any = handles

	companion object {
		@JvmField
		val stable = 0

		/**
		 * This string is the storage key of the saved state, so changing it loses what was saved
		 * before.
		 */
		const val SAVED_STATE_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"

		/** The request code the import's document picker answers to. */
		const val IMPORT_REQUEST = 1
	}
}
