// Stands in for Compose's frame timing: MonotonicFrameClock, the withFrameMillis callbacks, MotionDurationScale, and the Float converter and vector an animation state holds.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The clock a composition's coroutines wait on for frames. */
interface FrameClock : CoroutineContext.Element {
    /** withFrameNanos: runs [onFrame] at the next frame with its time in nanoseconds. */
    suspend fun <R> run(onFrame: (Long) -> R): R

    /** [run] as written-out code calls it. */
    fun withFrame(onFrame: (Long) -> Any?, completion: Continuation): Any? =
        (suspend { run(onFrame) }).startCoroutineUninterceptedOrReturn(completion)

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<FrameClock> {
        /** The clock of [context]; coroutines that wait for frames need one. */
        @JvmStatic
        fun of(context: CoroutineContext): FrameClock =
            context[Key] ?: throw IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext.")
    }
}

/** withFrameMillis's callback: [action] gets the frame time in milliseconds. */
class FrameCallback(private val action: (Long) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = action(frameTimeNanos / 1_000_000)
}

/** A frame action that only waits for the frame. */
class FrameAction(@Suppress("UNUSED_PARAMETER") kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeMillis: Long) {
    }
}

/** How much slower than normal animations run, carried in a coroutine context. */
interface DurationScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<DurationScale>
}

/** Converts a value to and from an animation vector; [FloatConverter] is the one for Float. */
class TwoWayConverter private constructor() {
    companion object {
        @JvmField
        val FloatConverter = TwoWayConverter()
    }
}

/** A one-value animation vector. */
class AnimationVector1D(@JvmField val value: Float)

/** Receives each change an animation makes. */
typealias DeltaConsumer = (Float) -> Unit
