// Stands in for Compose animation-core: Animatable, animate(), specs and results, and the anchored-drag state; an animation reaches its target in one step, no frames are run.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/** An animation spec. */
interface AnimationSpec {
    /** vectorize(converter): the stand-in runs no vectors, so the spec stands for itself. */
    fun create(converter: TwoWayConverter): AnimationSpec = this
}

/** spring(dampingRatio, stiffness, visibilityThreshold). */
class SpringConfig(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Float?) : AnimationSpec

/** snap(): the value jumps to its target. */
class ComposeMeasure : AnimationSpec

/** Holds the spec an anchored drag animates with. */
class SpecHolder(@JvmField val spec: AnimationSpec?)

/** How an animation ended (AnimationResult). */
class AnimationOutcome(@JvmField val endReason: String)

/** Animatable: a value that animates to targets. */
open class AnimatedValue(initialValue: Any?) {
    private var value: Any? = initialValue

    fun current(): Any? = value

    suspend fun animateTo(target: Any?, spec: AnimationSpec?): AnimationOutcome {
        value = target
        return AnimationOutcome("Finished")
    }

    companion object {
        /** animateTo as written-out code calls it; mask marks the arguments left at their defaults. */
        @JvmStatic
        fun animateTo(anim: AnimatedValue?, target: Any?, spec: AnimationSpec?, completion: Continuation, mask: Int): Any? =
            (suspend { anim!!.animateTo(target, spec) }).startCoroutineUninterceptedOrReturn(completion)

        @JvmStatic
        fun animateToDefaults(anim: AnimatedValue?, target: Any?, spec: AnimationSpec?, completion: Continuation, mask: Int): Any? =
            animateTo(anim, target, spec, completion, mask)
    }
}

/** The spring(...) factory; mask bits 0 to 2 leave damping ratio (1), stiffness (1500) and threshold (none) at their defaults. */
object AnimationSpecs {
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float?, mask: Int): SpringConfig = SpringConfig(
        if (mask and 1 != 0) 1f else dampingRatio,
        if (mask and 2 != 0) 1500f else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )
}

/** The per-frame block an Animatable runs while it animates. */
class AnimationListener(@Suppress("UNUSED_PARAMETER") kind: Int)

object Animations {
    /** animate(initial, target, velocity, spec, block): block sees the target and the velocity left, zero. */
    @JvmStatic
    fun animate(initialValue: Float, targetValue: Float, initialVelocity: Float, spec: AnimationSpec?, block: (Float, Float) -> Unit, completion: Continuation): Any? {
        // The block runs once, at the target, in this stub, unlike Compose, which calls it on
        // every frame from the initial value.
        block(targetValue, 0f)
        return Unit
    }

    /**
     * The per-frame listener is never called in this stub, unlike Compose's Animatable, which runs
     * it on every frame.
     */
    @JvmStatic
    fun animateTo(anim: AnimatedValue, target: Any?, spec: AnimationSpec?, listener: AnimationListener?, completion: Continuation): Any? =
        AnimatedValue.animateTo(anim, target, spec, completion, 0)

    /** Animates [target] with [spec]; nothing is animated here, so it returns at once. */
    @JvmStatic
    fun animate(target: AnimatedValue, spec: AnimationSpec, c: Continuation): Any? = Unit
}

/** The scope of an anchored drag: moves the offset. */
fun interface DragScope {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float)
}

/** Each animation step drags to the new value and keeps it as the latest offset. */
class StepCallback(private val scope: DragScope?, private val latest: Ref.FloatRef, @Suppress("UNUSED_PARAMETER") kind: Int) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope!!.dragTo(value, velocity)
        latest.element = value
    }
}

/** The anchors of an anchored drag: a position for each value, NaN for a value without one. */
class AnchorMap(private val positions: Map<Any?, Float>) {
    fun positionOf(value: Any?): Float = positions[value] ?: Float.NaN
}

/** A float snapshot state. */
class FloatState(@JvmField var value: Float) {
    fun floatValue(): Float = value
}

/** The settings of an anchored drag; [animationHolder] holds its animation spec. */
class DragSettings(@JvmField val animationHolder: Any?)

/** An anchored draggable's state: its offset (NaN until known) and settings. */
class AnimateUnit(@JvmField val offsetState: FloatState, @JvmField val settings: DragSettings)
