package unnamed

import android.os.Bundle
import com.example.research.MainActivity
import com.example.research.ReSearchApplication
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication

	@Before
	fun dictionaries() {
		val dir = app.dictionariesDir.apply { mkdirs() }
		// The three files cover a UTF-16LE plain file, a dictzip file, and one with more headwords
		// than a first page holds.
		DslFixtures.plain(File(dir, "animals.dsl"), DslFixtures.ANIMALS, Charsets.UTF_16LE)
		DslFixtures.dictzip(File(dir, "birds.dsl.dz"), DslFixtures.BIRDS, Charsets.UTF_8)
		DslFixtures.plain(File(dir, "numbers.dsl"), DslFixtures.numbered(250), Charsets.UTF_8)
	}

	/** The activity's search model once its scan of the dictionaries folder has listed all three. */
	private fun searchModel(): SearchViewModel = runBlocking {
		val model = Robolectric.buildActivity(MainActivity::class.java).setup().get().searchViewModel
		withTimeout(10_000) {
			// The scan has finished only when all three are listed and it no longer reports
			// running. withTimeout fails the test instead of letting it hang.
			while (app.dictionaryRepository.dictionaries.value.size < 3 || app.dictionaryRepository.progress.value.running) delay(10)
		}
		model
	}

	private suspend fun search(model: SearchViewModel, query: String): List<DictEntry> {
		model.setQuery(query)
		// A false from loadNextPage ends the loop, so every page is loaded before reading results.
		while (model.loadNextPage()) continue
		return model.results.value
	}

	@Test
	fun aQueryListsTheHeadwordsOfEveryEnabledDictionaryPageByPage() = runBlocking {
		val model = searchModel()
		val words = search(model, "C").map { it.word to it.source }
		// The upper-case "C" still matches lower-case headwords. The order is not alphabetical
		// across sources, since crow comes before catbird.
		assertEquals(listOf("cat" to "Animals", "crow" to "Birds", "catbird" to "Birds"), words)


		assertEquals(emptyList<DictEntry>(), search(model, "zebra"))
		val birds = app.dictionaryRepository.dictionaries.value.first { it.name == "birds" }
		// After this call the birds dictionary contributes no more results.
		app.dictionaryRepository.setDictionaryEnabled(birds.path)
		assertEquals(listOf("cat"), search(model, "c").map { it.word })
	}

	@Test
	fun pagesContinueFromTheirCursorWithoutRepeats() = runBlocking {
		val model = searchModel()
		model.setQuery("ab")
		model.loadNextPage()
		// The first page holds 200 distinct cards of a dictionary; the rest come from its cursor.
		assertEquals((0 until 200).map { "ab%04d".format(it) }, model.results.value.map { it.word })
		// A true means a page was added even when it was the last one. Only the call after it
		// gives false.
		assertEquals(true, model.loadNextPage())
		assertEquals((0 until 250).map { "ab%04d".format(it) }, model.results.value.map { it.word })
		assertFalse(model.loadNextPage())
	}

	@Test
	fun theQueryIsBackAfterTheActivityIsRestored() {
		val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
		controller.get().searchViewModel.setQuery("owl")
		val saved = Bundle()
		controller.saveInstanceState(saved)
		// The first activity is destroyed before the second is built from the saved bundle.
		controller.pause().stop().destroy()

		val restored = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
		assertEquals("owl", restored.searchViewModel.query)
	}
}
