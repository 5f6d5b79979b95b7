/*
 * Tests the kinds of SuspendOperation, each a step that maps one input to at most one value sent
 * to a downstream SuspendFunction. passed() runs a kind on a single value and returns what reached
 * the downstream. That covers theme parsing, preference defaults, dictionary filters, DataStore
 * state unwrapping and dropping nulls. One test uses a Channel downstream to show the step
 * suspends until its value is received.
 */
package unnamed

import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class SuspendOperationTest {
    /** What kind [kind] passes downstream for [value]. */
    private suspend fun passed(kind: Int, value: Any?): List<Any?> {
        val received = ArrayList<Any?>()
        SuspendOperation(object : SuspendFunction {
            override suspend fun invoke(obj: Any?) {
                received.add(obj)
            }
        }, kind).invoke(value)
        return received
    }

    @Test
    fun theBodySuspendsOnItsDownstreamAndResumesWithTheParsedTheme() = runTest {
        // An unbuffered channel makes send suspend until receive runs, so the operation's job
        // stays active until then.
        val downstream = Channel<Any?>()
        val operation = SuspendOperation(object : SuspendFunction {
            override suspend fun invoke(obj: Any?) = downstream.send(obj)
        }, 13)
        val job = launch { operation.invoke("DARK") }
        runCurrent()
        assertTrue("waits for the downstream", job.isActive)
        assertEquals(ThemeMode.DARK, downstream.receive())
        runCurrent()
        assertTrue(job.isCompleted)
    }

    @Test
    fun anUnknownThemeNameIsSystem() = runTest {
        // Kind 13 maps a name outside the theme set to SYSTEM instead of failing.
        assertEquals(listOf(ThemeMode.SYSTEM), passed(13, "SEPIA"))
    }

    @Test
    fun unsetSettingsHaveTheirDefaultsAndSetOnesTheirValues() = runTest {
        val unset = emptyMap<String, Any?>()
        // Kinds 5 to 10 each read one preference, in the order theme, language, dictionaries, show
        // flag, use flag and auto flip. The empty map gives their defaults; the filled map gives
        // the stored values.
        assertEquals(listOf("SYSTEM", "system", emptySet<String>(), false, false, true), (5..10).map { passed(it, unset).single() })
        val set = mapOf(
            PreferenceKeys.THEME to "DARK",
            PreferenceKeys.LANGUAGE to "ru",
            PreferenceKeys.DICTIONARIES to setOf("a.dsl"),
            PreferenceKeys.SHOW_ENABLED to true,
            PreferenceKeys.USE_ENABLED to true,
            PreferenceKeys.AUTO_FLIP to false,
        )
        assertEquals(listOf("DARK", "ru", setOf("a.dsl"), true, true, false), (5..10).map { passed(it, set).single() })
    }

    @Test
    fun enabledDictionariesAndTheKeysOfThoseWithEntries() = runTest {
        // The count argument is the entry count: b is disabled and c is enabled but has zero
        // entries.
        fun dictionary(path: String, enabled: Boolean, count: Int) = DictionaryInfo(path, path, "$path.idx", enabled, count, DictionaryMeta())
        val all = listOf(dictionary("a", true, 3), dictionary("b", false, 3), dictionary("c", true, 0))
        // Kind 11 keeps the enabled dictionaries a and c. Kind 12 gives only the key a, since b
        // has entries but is disabled and c has none.
        assertEquals(listOf(listOf(all[0], all[2])), passed(11, all))
        assertEquals(listOf(listOf("a")), passed(12, all))
    }

    @Test
    fun dataStoreStatesPassTheirDataOrThrow() = runTest {
        // Kind 3 unwraps the data of a data state and rethrows the IOException stored in a failed
        // read as the same instance. An uninitialized state gives an IllegalStateException.
        assertEquals(listOf("prefs"), passed(3, DataState("prefs")))
        val failure = IOException("unreadable")
        try {
            passed(3, ReadFailedState(failure, 0))
            fail()
        } catch (e: IOException) {
            assertSame(failure, e)
        }
        try {
            passed(3, UninitializedState)
            fail()
        } catch (e: IllegalStateException) {
            assertTrue(e.message!!.startsWith("This is a bug in DataStore"))
        }
    }

    @Test
    fun nullsAreDropped() = runTest {
        // Kind 2 passes the second value of the pair and kind 4 the value itself; both send
        // nothing for null.
        assertEquals(listOf("doc"), passed(2, Pair("key", "doc")) + passed(2, Pair("key", null)))
        assertEquals(listOf(1), passed(4, 1) + passed(4, null))
    }
}
