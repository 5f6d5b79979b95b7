// Stands in for a Material 3 selection control's node: its color and size animations, colors, the theme locals it reads and the motion scheme's specs.
package unnamed

/** A selection control's animated state. */
class AnimationHolder(
    @JvmField val colorAnimation: AnimatedValue?,
    @JvmField val colors: Timing?,
    @JvmField val sizeAnimation: AnimatedValue,
    @JvmField val size: Float,
    @JvmField val selectedSize: Float,
) {
    @JvmField
    var enabled = true

    @JvmField
    var selected = false

    /** Follows the control's interactions; the stand-in has none to follow. */
    suspend fun collectUpdates() {
    }
}

/** A packed color as an animation target. */
class FrameValue(@JvmField val value: Long)

/** A size in dp as an animation target. */
class Scalar(@JvmField val value: Float)

/** A control's colors, picked by its state. */
class Timing(@JvmField val selectedColor: Long, @JvmField val unselectedColor: Long, @JvmField val disabledColor: Long) {
    fun colorFor(enabled: Boolean, error: Boolean, selected: Boolean): Long =
        if (!enabled) disabledColor else if (selected) selectedColor else unselectedColor

    companion object {
        /** The default colors of a color scheme and style: the stand-in's theme draws nothing, so all are opaque black. */
        @JvmStatic
        fun resolve(palette: Any?, style: Any?): Timing = Timing(0xFF000000, 0xFF000000, 0xFF000000)
    }
}

/** The color scheme's composition local. */
object PaletteLocal {
    @JvmField
    val key = Any()
}

/** The text style's composition local. */
object StyleLocal {
    @JvmField
    val key = Any()
}

/** The motion scheme's composition local. */
object Provider {
    @JvmField
    val key = Any()
}

/** The motion scheme's spec kinds. */
enum class Mode { FastEffects, FastSpatial }
