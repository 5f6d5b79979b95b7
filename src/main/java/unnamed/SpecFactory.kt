package unnamed

/** The combine placeholder and the magnifier position. */
object SpecFactory {
    /** Marks a combine slot whose input has not emitted yet. */
    @JvmField
    val placeholder = Any()

    /**
     * Where the magnifier of a dragged selection handle centres: on the handle's anchor, or
     * nowhere (Offset.Unspecified) until the magnifier has a size.
     */
    @JvmStatic
    fun handlePosition(manager: Gestures, magnifierSize: Long, anchor: Long): Long =
        if (magnifierSize == 0L) 0x7FC000007FC00000L else anchor
}
