// Stand-in for Compose's animation specs: VectorizedFiniteAnimationSpec, AnimationVector, FloatAnimationSpec, the per-dimension spec holder and the fling decay (constant deceleration); nothing animates on screen.
package unnamed

import kotlin.math.abs

/**
 * VectorizedFiniteAnimationSpec: b the duration in nanoseconds, k the value and h the velocity
 * at a play time, l the end velocity.
 */
interface uu2 {
    fun b(initialValue: bd, targetValue: bd, initialVelocity: bd): Long

    fun h(playTimeNanos: Long, initialValue: bd, targetValue: bd, initialVelocity: bd): bd

    fun k(playTimeNanos: Long, initialValue: bd, targetValue: bd, initialVelocity: bd): bd

    fun l(initialValue: bd, targetValue: bd, initialVelocity: bd): bd
}

/** AnimationVector of size dimensions: a gets, e sets, b is the size, c a new zero vector. */
class bd(size: Int) {
    private val values = FloatArray(size)

    fun a(index: Int): Float = values[index]

    fun b(): Int = values.size

    fun c(): bd = bd(values.size)

    fun e(value: Float, index: Int) {
        values[index] = value
    }
}

/**
 * FloatAnimationSpec: b the value and c the velocity at a play time, d the duration in
 * nanoseconds, e the end velocity.
 */
interface wg0 {
    fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun c(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun d(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun e(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

/** The spec of each dimension: g is one spec (wg0) for all, or the fling calculator (sg0) of a decay. */
class jl1(@JvmField val kind: Int, @JvmField val g: Any?) {
    fun q(index: Int): wg0 = g as wg0
}

/** A fling: a its initial velocity, b its distance, c its duration in milliseconds. */
class FlingInfo(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Long)

/** FlingCalculator: a fling slows by deceleration (pixels per second squared) until it stops. */
class sg0(private val deceleration: Float) {
    fun a(velocity: Float): FlingInfo {
        val speed = abs(velocity)
        return FlingInfo(velocity, speed * speed / (2 * deceleration), (speed / deceleration * 1000).toLong())
    }
}

/**
 * The fling curve at a fraction of its duration: a the fraction of the distance covered, b the
 * velocity as a multiple of distance over duration.
 */
class s8(@JvmField val a: Float, @JvmField val b: Float) {
    companion object {
        @JvmStatic
        fun a(fraction: Float): s8 = s8(1 - (1 - fraction) * (1 - fraction), 2 * (1 - fraction))
    }
}
