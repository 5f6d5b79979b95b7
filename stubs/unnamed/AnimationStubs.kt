// Stand-in for Compose animation under its short names: an animated value and its spec, the cursor blink state and the swipe-to-dismiss state.
package unnamed

/** An animated value. */
interface uk

/** An animation spec. */
interface ce

/** Animations. */
object hw0 {
    /** Animates [target] with [spec]; nothing is animated here, so it returns at once. */
    @JvmStatic
    fun l(target: uk, spec: ce, c: Continuation): Any? = Unit
}

/** A text cursor's blink: [a] whether it blinks, [c] its alpha. */
interface qy {
    val a: Boolean
    val c: Alpha

    fun interface Alpha {
        fun j(value: Float)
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
