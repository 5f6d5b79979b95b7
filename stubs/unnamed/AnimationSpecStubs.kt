// Stand-in for Compose's animation specs: VectorizedFiniteAnimationSpec, AnimationVector, FloatAnimationSpec, the per-dimension spec holder and the fling decay (constant deceleration); nothing animates on screen.
package unnamed

import kotlin.math.abs

/** VectorizedFiniteAnimationSpec. */
interface VectorizedFiniteAnimationSpec {
    fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
}

/** AnimationVector of size dimensions; newVector is a new zero vector of the same size. */
class AnimationVector(size: Int) {
    private val values = FloatArray(size)

    fun get(index: Int): Float = values[index]

    fun size(): Int = values.size

    fun newVector(): AnimationVector = AnimationVector(values.size)

    fun set(value: Float, index: Int) {
        values[index] = value
    }
}

/** FloatAnimationSpec. */
interface FloatAnimationSpec {
    fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun getEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/**
 * The spec of each dimension: spec is one FloatAnimationSpec for all, or the FlingCalculator of a
 * decay.
 */
class DimensionSpecs(@JvmField val kind: Int, @JvmField val spec: Any?) {
    fun get(index: Int): FloatAnimationSpec = spec as FloatAnimationSpec
}

/** A fling: its initial velocity, its distance, its duration in milliseconds. */
class FlingInfo(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

/** FlingCalculator: a fling slows by deceleration (pixels per second squared) until it stops. */
class FlingCalculator(private val deceleration: Float) {
    fun flingInfo(velocity: Float): FlingInfo {
        val speed = abs(velocity)
        // Constant deceleration gives a distance of v²/2d and a time of v/d, unlike Compose's
        // spline curve: 1000 px/s at 2000 gives 250 px in 500 ms.
        return FlingInfo(velocity, speed * speed / (2 * deceleration), (speed / deceleration * 1000).toLong())
    }
}

/**
 * The fling curve at a fraction of its duration: the fraction of the distance covered, and the
 * velocity as a multiple of distance over duration.
 */
class FlingResult(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float) {
    companion object {
        @JvmStatic
        fun flingPosition(fraction: Float): FlingResult = FlingResult(1 - (1 - fraction) * (1 - fraction), 2 * (1 - fraction))
    }
}
