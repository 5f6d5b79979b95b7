// Stands in for Compose UI's Offset and IntSize as boxed packed values, and the modifier node that animates its size (SizeAnimationModifierNode).
package unnamed

/** Two 32-bit values packed in a Long, boxed. */
class PositionValue(@JvmField val packedValue: Long)

/** A modifier node that animates its size with [animationSpec]. */
class SizeAnimationNode(@JvmField val animationSpec: AnimationSpec?) : AbstractPreference()
