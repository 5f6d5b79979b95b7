package com.example.research

import android.os.Looper
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Callback
import unnamed.Composer

/**
 * The app's start under Robolectric, its host here (see README): copies the DSL files that the
 * system property `dsl` names (separated by `:`) into the dictionaries folder, launches
 * [MainActivity], and prints the dictionaries it loaded and what its screen composed. With
 * `query` set, it searches for it, opens the first result, and recreates the activity.
 */
@RunWith(RobolectricTestRunner::class)
class ReSearchStart {
	@Test
	fun start() = runBlocking {
		val app = RuntimeEnvironment.getApplication() as ReSearchApplication
		val dir = app.dictionariesDir.apply { mkdirs() }
		val files = System.getProperty("dsl").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }
		for (path in files) File(path).copyTo(File(dir, File(path).name), true)
		val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
		val repository = app.dictionaryRepository
		withTimeout(60_000) {
			while (repository.dictionaries.value.size < files.size || repository.progress.value.running) delay(10)
		}
		println("Dictionaries (${repository.dictionaries.value.size}):")
		for (info in repository.dictionaries.value) {
			println("  ${info.name}: \"${info.meta.title}\", ${info.count} entries, " + if (info.enabled) "enabled" else "disabled")
		}
		val query = System.getProperty("query").orEmpty()
		val activity = controller.get()
		if (query.isNotEmpty()) {
			activity.searchViewModel.setQuery(query)
			activity.searchViewModel.loadNextPage()
			activity.host.createComposition()
			if (activity.searchViewModel.results.value.isNotEmpty()) {
				(activity.host.composer.recorded("click").first() as Callback).call()
				withTimeout(10_000) { while (activity.article == null) delay(10) }
			}
		}
		shadowOf(Looper.getMainLooper()).idle()
		activity.host.createComposition()
		println("Screen:")
		print(activity.host.composer.root, "  ", app)
		if (query.isNotEmpty()) {
			controller.recreate()
			println("After recreation the query is \"${controller.get().searchViewModel.query}\"")
		}
	}

	/** What [group] and its children recorded, one line each: icons by name, click actions unnamed. */
	private fun print(group: Composer.Group, indent: String, app: ReSearchApplication) {
		for ((kind, value) in group.recorded) {
			val shown = when (kind) {
				"click" -> "(action)"
				"icon" -> app.resources.getResourceEntryName(value as Int)
				else -> value.toString().replace("\n", "\\n")
			}
			println("$indent$kind: $shown")
		}
		for (child in group.children) print(child, "$indent  ", app)
	}
}
