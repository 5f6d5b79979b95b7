// Stand-in for Compose animation: the text cursor's CursorAnimationState and the swipe-to-dismiss state.
package unnamed

/** A text cursor's blink: [animate] whether it blinks, [cursorAlpha] its alpha. */
interface CursorAnimationState {
    val animate: Boolean
    val cursorAlpha: Alpha

    fun interface Alpha {
        fun setFloatValue(value: Float)
    }
}

/** An item swiped aside: its [offset] animates back, then [visibility] hides it. */
interface SwipeDismissState {
    val offset: Offset
    val visibility: Visibility

    /** [b] is the current offset; b(delta) animates it by delta. */
    interface Offset {
        val b: Float

        fun b(delta: Float, c: Continuation): Any?
    }

    /** [g] holds whether the item is shown. */
    interface Visibility {
        val g: Any?
    }
}
