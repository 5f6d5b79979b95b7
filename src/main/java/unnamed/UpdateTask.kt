/*
 * Runs one of three coroutine bodies chosen by tag, and each body reads receiver as a different
 * type.
 */
package unnamed

import kotlin.math.abs

/**
 * Coroutine bodies that move the pitch drawing, apply a new row and column, or run a block on the screen.
 */
internal class UpdateTask(private val tag: Int, private val receiver: Any, private val row: Int, private val column: Int) {
    internal suspend fun invokeSuspend() {
        when (tag) {
            0 -> {
                val waveDrawLogic = (receiver as WaveState).waveDrawLogic
                waveDrawLogic.pitchDrawLogic.moveTo(column, 0)
            }
            1 -> {
                val pitchDrawLogic = receiver as PitchDrawLogic
                val inputLogic = pitchDrawLogic.inputLogic
                // The lifecycle is reset and cleared only when the row or column differs from the
                // stored pair, so repeating the same position keeps it.
                if (inputLogic.rowState.get() != row || inputLogic.columnState.get() != column) {
                    val lifecycle = pitchDrawLogic.lifecycle; lifecycle.reset(); lifecycle.current = null
                }
                inputLogic.set(row, column)
                inputLogic.pending = null
                // Invalidation is skipped when no invalidator is attached.
                pitchDrawLogic.invalidator?.invalidate()
            }
            else -> if (abs(column) == 1) {
                val screen = (receiver as ScreenHost).screen
                if (screen != null) ComposeUtils.withScope(ApplyBlock(1, null, screen))
            }
        }
    }
}
