/*
 * Drives a float value back to zero frame by frame, passing each step's change to a consumer, and
 * resets its bookkeeping fields when the animation ends or is cancelled.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class ValueAnimator(factory: AnimationSpec) {
    val valueHolder = factory.create(TwoWayConverter.FloatConverter)
    var startTime: Long = Long.MIN_VALUE
    var velocityVector: AnimationVector1D = ZERO
    var isAnimating = false
    var currentValue: Float = 0.0f

    suspend fun animateToZero(consumer: DeltaConsumer, onFrame: () -> Unit) {
        if (isAnimating) {
            Logger.warn("animateToZero called while previous animation is running")
        }

        val scale = coroutineContext[DurationScale.Key]?.scaleFactor ?: 1f

        isAnimating = true
        try {
            // Each frame removes currentValue times the duration scale: from 10 with scale 0.5 the
            // deltas are 5, 2.5, 1.25 and so on until the value is under 0.01. The default scale
            // of 1 clears it in one frame, and scale 0 stops after one frame; the final snap to 0
            // never reaches consumer.
            while (abs(currentValue) >= 0.01f) {
                FrameClock.of(coroutineContext).run {
                    val delta = currentValue * scale
                    currentValue -= delta
                    consumer(delta)
                }
                onFrame()
                if (scale == 0f) {
                    break
                }
            }
            if (abs(currentValue) != 0f) {
                FrameClock.of(coroutineContext).run {
                    currentValue = 0f
                }
                onFrame()
            }
        } finally {
            startTime = Long.MIN_VALUE
            velocityVector = ZERO
            isAnimating = false
        }
    }

    companion object {
        val ZERO: AnimationVector1D = AnimationVector1D(0f)
    }
}
