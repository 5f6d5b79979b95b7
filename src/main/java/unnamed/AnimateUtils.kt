package unnamed

import java.text.Normalizer

/**
 * Animation frames and the pager composable of the Compose stand-in, and the search's text
 * normalisation.
 */
object AnimateUtils {
    /**
     * The composer matches this group between compositions by this key, so it must stay fixed.
     */
    private const val PAGER_KEY = 1517436720

    /** Unicode NFC form, so composed and decomposed input compare alike. */
    @JvmStatic
    fun normalize(input: String): String = Normalizer.normalize(input, Normalizer.Form.NFC)

    /** The pager over host: records it in its own restart group. */
    @JvmStatic
    fun pager(host: LayoutHost, modifier: ModifierElement, composer: Composer, changed: Int) {
        composer.startRestartGroup(PAGER_KEY)
        composer.record("pager", host)
        // When endRestartGroup returns a scope, the holder lets the pager be recomposed alone. On
        // null, no block is set.
        composer.endRestartGroup()?.block = ComposableHolder(host, modifier, changed)
    }

    /**
     * One animation frame at frameTimeNanos: play time is scaled by durationScale (0 jumps to
     * the end), the value is stored on the scope and the state, and onFrame sees the scope.
     */
    @JvmStatic
    fun animate(node: AnimatedNode, frameTimeNanos: Long, durationScale: Float, animation: SpringSpec, state: AnimatableValue, onFrame: Options) {
        // Long.MIN_VALUE marks a node not yet started; its first frame becomes the start time.
        if (node.startTimeNanos == Long.MIN_VALUE) node.startTimeNanos = frameTimeNanos
        // 100 ms after the start with durationScale 2 gives 50 ms of play time. A scale of 0 jumps
        // to the end instead of dividing by zero.
        val playTime = if (durationScale == 0f) animation.durationNanos else ((frameTimeNanos - node.startTimeNanos) / durationScale).toLong()
        node.value = animation.valueAt(playTime)
        // Running stays true while play time is short of the duration and turns false from the
        // last frame on.
        node.running = playTime < animation.durationNanos
        state.value = node.value
        state.lastFrameTimeNanos = frameTimeNanos
        // Called last, so onFrame sees this frame's value already stored.
        onFrame.invoke(node)
    }
}
