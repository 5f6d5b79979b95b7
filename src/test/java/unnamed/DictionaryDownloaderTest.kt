/*
 * Tests DictionaryDownloader against a local MockWebServer reached through a proxy, writing into a
 * temporary folder through Robolectric's content resolver. The success paths fetch a gzip archive,
 * expand it, store it as dictzip and index it, replacing older dated versions. The failure paths
 * check which string resource each error maps to and that no file is left. Before each test the
 * server is started and the writable names are registered; after it the server is closed.
 */
package unnamed

import android.net.Uri
import com.example.research.R
import com.example.research.ReSearchApplication
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.SocketEffect
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryDownloaderTest {
	@get:Rule
	val tmp = TemporaryFolder()

	private val app = RuntimeEnvironment.getApplication() as ReSearchApplication
	private val server = MockWebServer()
	private val dsl = "#NAME \"Test\"\n\nhello\n\t[m1]hi[/m]\n".toByteArray()
	/**
	 * A gzip stream of the small dictionary, sent as the body of every successful response.
	 */
	private val archive = Buffer().also { b -> GZIPOutputStream(b.outputStream()).use { it.write(dsl) } }.readByteArray()
	private lateinit var folder: Uri

	@Before
	fun start() {
		server.start()
		folder = Uri.fromFile(tmp.root)
		// The names the default downloads write to.
		writable("en.dsl.gz", "en_250101.dsl.gz", "en_250101.dsl")
	}

	@After
	fun stop() = server.close()

	// Robolectric opens file Uris for writing only through registered streams.
	private fun writable(vararg names: String) = names.map { File(tmp.root, it) }.forEach { f ->
		shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.fromFile(f)) { FileOutputStream(f) }
	}

	// Every request goes to the loopback server, whatever host its URL names.
	private fun downloader(client: OkHttpClient.Builder = OkHttpClient.Builder()) =
		DictionaryDownloader(app, DiskCache(1), client.proxy(server.proxyAddress).build())

	private fun serve(code: Int = 200, body: ByteArray = archive, type: String = "application/gzip") =
		server.enqueue(MockResponse.Builder().code(code).setHeader("Content-Type", type).body(Buffer().write(body)).build())

	/**
	 * Sends the whole archive but cuts the connection during the body.
	 */
	private fun dropMidBody() =
		server.enqueue(MockResponse.Builder().body(Buffer().write(archive)).onResponseBody(SocketEffect.ShutdownConnection).build())

	/**
	 * Downloads one file without a template and returns only the failure's message. The !! fails
	 * the test if the download succeeded.
	 */
	private suspend fun failure(downloader: DictionaryDownloader = downloader()) =
		downloader.downloadFile("http://dict.example/en.dsl.gz", folder, "en.dsl.gz", {}).exceptionOrNull()!!.message

	@Test
	fun downloadsWithProgressThenExtractsAndIndexes() = runTest {
		serve()
		val downloader = downloader()
		val progress = mutableListOf<Float>()
		// Collects on an unconfined dispatcher, so it is subscribed before the download starts.
		val watched = backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) {
			downloader.state.flow.collect { if (it is IndexingIntentState.FileProgress) progress += it.progress }
		}

		// {DATE} is filled with 250101, as the request path checked below shows.
		assertTrue(downloader.download("http://dict.example/en_{DATE}.dsl.gz", folder, app.indexer, "250101").isSuccess)
		watched.cancel()

		assertEquals("/en_250101.dsl.gz", server.takeRequest().url.encodedPath)
		assertEquals(1f, progress.last())
		assertEquals(IndexingIntentState.Completed, downloader.state.flow.value)
		// The archive is replaced by a dictzip of the same base name, which the repository lists.
		val dz = File(tmp.root, "en_250101.dsl.dz")
		assertTrue(dz.isFile && !File(tmp.root, "en_250101.dsl.gz").exists())
		assertTrue(app.dictionaryRepository.dictionaries.value.any { it.path == dz.absolutePath })
	}

	@Test
	fun aListedPlainDictionaryBesideTheDownloadIsListedOnceAsItsDictzip() = runTest {
		// A plain dictionary already in the folder, scanned into the repository before the
		// download.
		DslFixtures.plain(File(tmp.root, "fish.dsl"), DslFixtures.BIRDS, Charsets.UTF_8)
		scanDirectory(app.dictionaryRepository, tmp.root.path)
		serve()

		assertTrue(downloader().download("http://dict.example/en_{DATE}.dsl.gz", folder, app.indexer, "250101").isSuccess)

		val listed = app.dictionaryRepository.dictionaries.value
		assertEquals(listOf("en_250101.dsl.dz", "fish.dsl.dz"), listed.map { File(it.path).name }.sorted())
		// Each listed dictionary has its own index file in the folder, and no other .idx file
		// exists.
		assertEquals(listed.map { File(it.indexPath).name }.sorted(), tmp.root.list()!!.filter { it.endsWith(".idx") }.sorted())
	}

	@Test
	fun aNewerDatedVersionReplacesTheOlderOneAndKeepsTheOthers() = runTest {
		writable("en_250102.dsl.gz", "en_250102.dsl")
		DslFixtures.dictzip(File(tmp.root, "fish.dsl.dz"), DslFixtures.BIRDS, Charsets.UTF_8)
		serve(); serve()
		val downloader = downloader()

		for (date in listOf("250101", "250102")) {
			assertTrue(downloader.download("http://dict.example/en_{DATE}.dsl.gz", folder, app.indexer, date).isSuccess)
		}

		// After both dates, only the newer en dictzip and its index remain beside fish.dsl.dz, and
		// the repository lists only the newer en.
		assertEquals(listOf("en_250102.dsl.dz", "en_250102.dsl.idx", "fish.dsl.dz"), tmp.root.list()!!.sorted())
		assertEquals(listOf("en_250102.dsl.dz"), app.dictionaryRepository.dictionaries.value.map { File(it.path).name })
	}

	@Test
	fun statusCodesAndWrongBodiesGetTheirMessages() = runTest {
		// Three status codes and two 200s with the wrong kind of body, used in this order by the
		// five failures below.
		serve(404); serve(403); serve(500)
		serve(body = "<html>no</html>".toByteArray(), type = "text/html")
		serve(body = "plain text".toByteArray(), type = "application/octet-stream")
		assertEquals(app.getString(R.string.download_file_not_found), failure())
		assertEquals(app.getString(R.string.download_file_forbidden), failure())
		assertEquals(app.getString(R.string.download_server_error), failure())
		assertEquals(app.getString(R.string.download_file_not_found), failure())
		assertEquals(app.getString(R.string.download_file_not_found), failure())
		assertEquals(listOf<String>(), tmp.root.list()!!.toList())
	}

	@Test
	fun bodyShorterThanDeclaredIsIncomplete() = runTest {
		serve()
		// Declares ten more bytes than the body brings, as a transport that cut it short would.
		val declaring = OkHttpClient.Builder().addInterceptor { chain ->
			val response = chain.proceed(chain.request())
			response.newBuilder().body(response.body.source().asResponseBody(response.body.contentType(), archive.size + 10L)).build()
		}
		// The shortfall is reported as incomplete, and nothing is kept in the folder.
		assertEquals(app.getString(R.string.download_file_incomplete), failure(downloader(declaring)))
		assertEquals(listOf<String>(), tmp.root.list()!!.toList())
	}

	@Test
	fun droppedTwiceThenServedSucceedsOnTheThirdAttempt() = runTest {
		dropMidBody(); dropMidBody(); serve()

		val result = downloader().downloadFile("http://dict.example/en.dsl.gz", folder, "en.dsl.gz", {})

		assertEquals(3, server.requestCount)
		// downloadFile keeps the archive as fetched, so the file at the returned Uri holds exactly
		// the served bytes.
		assertArrayEquals(archive, File(result.getOrThrow().path!!).readBytes())
	}

	@Test
	fun partialFileIsGoneAfterTheLastAttempt() = runTest {
		repeat(3) { dropMidBody() }

		// After three cut transfers, the reset message is returned.
		assertEquals(app.getString(R.string.download_connection_reset), failure())

		assertEquals(3, server.requestCount)
		assertEquals(listOf<String>(), tmp.root.list()!!.toList())
	}
}
