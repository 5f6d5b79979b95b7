/*
 * Checks ArticleViewModel end to end against four DSL dictionaries in different containers and
 * encodings: plain UTF-16LE, gzip UTF-8, and two dictzip files. model() writes the fixtures, scans
 * the folder into the app's repository, and builds the view model over that repository's
 * dictionaries and the app's index. found unwraps a search's UiSuccess into its entries.
 */
package unnamed

import com.example.research.ReSearchApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication

	private fun model(): ArticleViewModel = runBlocking {
		val dir = tmp.newFolder("dictionaries")
		DslFixtures.plain(File(dir, "animals.dsl"), DslFixtures.ANIMALS, Charsets.UTF_16LE)
		DslFixtures.gzip(File(dir, "birds.dsl.gz"), DslFixtures.BIRDS, Charsets.UTF_8)
		DslFixtures.dictzip(File(dir, "numbers.dsl.dz"), DslFixtures.numbered(5000), Charsets.UTF_16LE)
		// Same entries as birds under another title, so one word is found in two dictionaries and
		// each hit must be read from its own file.
		DslFixtures.dictzip(File(dir, "more_birds.dsl.dz"), DslFixtures.BIRDS.replace("Birds", "More birds"), Charsets.UTF_8)
		scanDirectory(app.dictionaryRepository, dir.path)
		ArticleViewModel(ArticleRepository(Delegate(app)), app.dictionaryRepository.dictionaries, app.index)
	}

	@Suppress("UNCHECKED_CAST")
	private suspend fun found(model: ArticleViewModel, query: String): List<DictEntry> =
		(model.search(query) as UiSuccess).value as List<DictEntry>

	@Test
	fun anArticleIsReadFromItsDictionaryInItsEncoding() = runBlocking {
		val model = model()
		val cat = found(model, "cat")
		// The test expects results ordered by word, with catbird appearing once for each of the
		// two bird dictionaries.
		assertEquals(listOf("cat" to "Animals", "catbird" to "Birds", "catbird" to "More birds"), cat.map { it.word to it.source })
		// An article comes back as its heading line followed by its indented body, decoded in its
		// own file's charset.
		assertEquals(UiSuccess("Cat\n\t[m1]кошка[/m]\n"), model.loadArticle(cat[0]))
		assertEquals(UiSuccess("catbird\n\t[m1]кошачий пересмешник[/m]\n"), model.loadArticle(cat[1]))
		assertEquals(UiSuccess("catbird\n\t[m1]кошачий пересмешник[/m]\n"), model.loadArticle(cat[2]))
		// This card lies past the first dictzip chunk.
		assertEquals(UiSuccess("ab4321\n\tcard 4321\n"), model.loadArticle(found(model, "ab4321").single()))
		// A blank query succeeds with no entries rather than giving an error.
		assertEquals(UiSuccess(emptyList<DictEntry>()), model.search(" "))
	}

	@Test
	fun anArticleWhoseFileIsGoneIsNotFound() = runBlocking {
		val model = model()
		val owl = found(model, "owl").first { it.source == "Birds" }
		// The entry was found before the file was removed, so only the article read fails, giving
		// UiError with null as its second field.
		File(owl.path).delete()
		assertEquals(UiError("Article not found", null), model.loadArticle(owl))
	}
}
