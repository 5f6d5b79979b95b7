package com.example.research

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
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
 * `import` set, its import action picks those files; with `query` set, it searches for it,
 * opens the first result, and recreates the activity.
 */
@RunWith(RobolectricTestRunner::class)
class ReSearchStart {
	@Test
	fun start() = runBlocking {
		val app = RuntimeEnvironment.getApplication() as ReSearchApplication
		val dir = app.dictionariesDir.apply { mkdirs() }
		// A missing or empty property gives no files, not one empty path.
		val files = System.getProperty("dsl").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }
		// Copies overwrite files left from an earlier run.
		for (path in files) File(path).copyTo(File(dir, File(path).name), true)
		val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
		val repository = app.dictionaryRepository
		withTimeout(60_000) {
			// Waits until every copied file is listed and loading has stopped; a file that never
			// loads ends in a timeout.
			while (repository.dictionaries.value.size < files.size || repository.progress.value.running) delay(10)
		}
		printDictionaries(app)
		val activity = controller.get()
		val picked = System.getProperty("import").orEmpty().split(File.pathSeparator).filter { it.isNotEmpty() }.map(::File)
		if (picked.isNotEmpty()) {
			// Before a search the screen's first click is its import action, which opens the document picker.
			activity.host.createComposition()
			(activity.host.composer.recorded("click").first() as Callback).call()
			// The picker is started for a result; its intent is answered below.
			val started = shadowOf(activity).nextStartedActivityForResult
			println("Import opened ${started.intent.action}")
			// Robolectric writes file Uris only through registered streams: each archive's extraction target.
			for (archive in picked.filter { it.name.endsWith(".gz") }) {
				// Both suffixes go before .dsl is added: a.dsl.gz and a.gz both become a.dsl.
				val target = File(dir, archive.name.removeSuffix(".gz").removeSuffix(".dsl") + ".dsl")
				shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(target)) { FileOutputStream(target) }
			}
			val clips = ClipData.newRawUri("", Uri.fromFile(picked[0]))
			// The rest of the picked files are added as further clip items.
			picked.drop(1).forEach { clips.addItem(ClipData.Item(Uri.fromFile(it))) }
			shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().apply { clipData = clips })
			// Waits for the whole import, so the second listing shows the new dictionaries.
			activity.importJob!!.join()
			printDictionaries(app)
		}
		val query = System.getProperty("query").orEmpty()
		if (query.isNotEmpty()) {
			activity.searchViewModel.setQuery(query)
			activity.searchViewModel.loadNextPage()
			activity.host.createComposition()
			// With no results nothing is clicked and no article is awaited.
			if (activity.searchViewModel.results.value.isNotEmpty()) {
				(activity.host.composer.recorded("click").first() as Callback).call()
				withTimeout(10_000) { while (activity.article == null) delay(10) }
			}
		}
		// Runs the main looper's pending tasks before the screen is composed and printed.
		shadowOf(Looper.getMainLooper()).idle()
		activity.host.createComposition()
		println("Screen:")
		print(activity.host.composer.root, "  ", app)
		if (query.isNotEmpty()) {
			// Rebuilds the activity to show whether the query survives recreation.
			controller.recreate()
			println("After recreation the query is \"${controller.get().searchViewModel.query}\"")
		}
	}

	private fun printDictionaries(app: ReSearchApplication) {
		println("Dictionaries (${app.dictionaryRepository.dictionaries.value.size}):")
		for (info in app.dictionaryRepository.dictionaries.value) {
			println("  ${info.name}: \"${info.meta.title}\", ${info.count} entries, " + if (info.enabled) "enabled" else "disabled")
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
