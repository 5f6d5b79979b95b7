package com.example.research

import android.app.Activity
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ExtrasBundle
import unnamed.FlagHolder
import unnamed.HandlesHolder
import unnamed.LambdaDispatcher
import unnamed.SavedStateController
import unnamed.SavedStateRegistry
import unnamed.SearchViewModel
import unnamed.scanDirectory

/**
 * The app's screen: its saved state, the search view model made by [LambdaDispatcher] kind 24
 * with a query store that outlives recreation, and the scan of the dictionaries folder.
 */
class MainActivity : Activity() {
	lateinit var stateController: SavedStateController
		private set

	/** The view models' saved-state stores, kept across recreation. */
	lateinit var handles: HandlesHolder
		private set

	lateinit var searchViewModel: SearchViewModel
		private set

	/** The screen's own coroutines, cancelled with it. */
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val app = application as ReSearchApplication
		handles = lastNonConfigurationInstance as HandlesHolder? ?: HandlesHolder()
		val registry = SavedStateRegistry(savedInstanceState)
		stateController = SavedStateController(registry, this)
		registry.registerSavedStateProvider(SAVED_STATE_KEY, stateController)
		val extras = ExtrasBundle()
		extras.owner = this
		extras.key = SearchViewModel::class.java.name
		searchViewModel = LambdaDispatcher(24, this, app).invoke(extras) as SearchViewModel
		app.dictionaryRepository.launch { scanDirectory(app.dictionaryRepository, app.dictionariesDir.path) }
		// The screen's system bars follow the stored theme.
		FlagHolder(app.settings.store, scope).followTheme(View(this).also(::setContentView))
	}

	override fun onDestroy() {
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

		const val SAVED_STATE_KEY = "androidx.lifecycle.internal.SavedStateHandlesProvider"
	}
}
