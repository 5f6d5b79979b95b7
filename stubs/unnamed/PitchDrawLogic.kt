// Stands in for Compose foundation's lazy-layout scroll state: its scroll position, item animator and remeasurement, and the screen a pager step applies.
package unnamed

/** A lazy layout's state; its [waveDrawLogic]'s pitchDrawLogic moves it. */
class WaveState(@JvmField val waveDrawLogic: WaveDrawLogic)

class WaveDrawLogic(@JvmField val pitchDrawLogic: PitchDrawLogic)

/** A lazy layout's scroll state: position, item animations and remeasurement. */
class PitchDrawLogic(@JvmField val invalidator: Invalidator?) {
    @JvmField
    val inputLogic = InputLogic()

    @JvmField
    val lifecycle = Lifecycle()

    /** Moves to item [row] at offset [column]. */
    suspend fun moveTo(row: Int, column: Int) = UpdateTask(1, this, row, column).invokeSuspend()

    /** The first visible item and its offset, and the key last seen there. */
    class InputLogic {
        @JvmField
        val rowState = IntState()

        @JvmField
        val columnState = IntState()

        @JvmField
        var pending: Any? = null

        fun set(row: Int, column: Int) {
            rowState.set(row)
            columnState.set(column)
        }
    }

    /** The running item animations. */
    class Lifecycle {
        @JvmField
        var current: Any? = null

        fun reset() {
            current = null
        }
    }

    /** Asks for the layout to be measured again. */
    fun interface Invalidator {
        fun invalidate()
    }
}

/** Holds the screen a pager step applies, if any. */
class ScreenHost(@JvmField val screen: Any?)

/** The block run on a screen once a pager steps by one; its body is not in these files, so it runs nothing. */
class ApplyBlock(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation?, @Suppress("UNUSED_PARAMETER") screen: Any) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    }
}
