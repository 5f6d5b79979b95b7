/*
 * Applies DeleteSurroundingTextCommand to a MeasureVisitorTarget built from a text and a
 * selection. Each test then checks the remaining text, where the selection moved, clamping at both
 * ends, and the refusal of negative lengths.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DeleteSurroundingTextCommandTest {
    private fun apply(text: String, start: Int, end: Int, before: Int, after: Int): MeasureVisitorTarget =
        MeasureVisitorTarget(text, start, end).also { DeleteSurroundingTextCommand(before, after).accept(it) }

    @Test
    fun deletesTheGivenLengthsAroundTheSelection() {
        // With selection 3..5, 2 before and 1 after, "bc" and "f" are removed, leaving "adegh".
        // The selection shifts left by the 2 chars removed before it, to 1..3.
        val buffer = apply("abcdefgh", 3, 5, 2, 1)
        assertEquals("adegh", buffer.buffer.toString())
        assertEquals(1, buffer.selectionStart)
        assertEquals(3, buffer.selectionEnd)
    }

    @Test
    fun lengthsPastEitherEndStopAtTheText() {
        // Lengths beyond either end, Int.MAX_VALUE included, stop at the text instead of
        // overflowing.
        assertEquals("cd", apply("abcdef", 2, 4, 10, Int.MAX_VALUE).buffer.toString())
        assertEquals("cdef", apply("abcdef", 2, 4, Int.MAX_VALUE, 0).buffer.toString())
    }

    @Test
    fun refusesNegativeLengths() {
        val error = assertThrows(IllegalArgumentException::class.java) { DeleteSurroundingTextCommand(-1, 2) }
        assertEquals(
            "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were -1 and 2 respectively.",
            error.message,
        )
        assertThrows(IllegalArgumentException::class.java) { DeleteSurroundingTextCommand(0, -3) }
    }
}
