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

    /** [value] is the current offset; [animateBy] animates it by delta. */
    interface Offset {
        val value: Float

        fun animateBy(delta: Float, c: Continuation): Any?
    }

    /** [shown] holds whether the item is shown. */
    interface Visibility {
        val shown: Any?
    }
}
