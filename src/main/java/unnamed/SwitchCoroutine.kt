/*
 * Runs one of seventeen suspend jobs picked by kind, each on the object held in target, such as
 * collecting a snapshot flow, launching a pointer-input scope, cancelling a job or animating a
 * value to zero. invoke starts a new instance (through create for most kinds), and create casts
 * target to the type that kind needs. invokeSuspend is a state machine whose label records the
 * resume point of the one branch that kind selects.
 */
package unnamed

import android.widget.Magnifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Suspend block whose work is chosen by [kind]; [target] is the object that work runs on.
 */
class SwitchCoroutine(
    val kind: Int,
    completion: Continuation?,
    val target: Any?
) : SuspendLambdaBase(2, completion), SuspendFunction2 {
    /**
     * 0 before the first run, and 1 or 2 once a branch has suspended; 2 is used only by kinds 6
     * and 11. Any other value reaching invokeSuspend fails with an illegal state error.
     */
    var label = 0

    /**
     * Entry point for the two-argument call: argument is the receiver or parameter and continuation
     * the completion; a fresh instance is always built so this object's label is never reused.
     */
    override fun invoke(argument: Any?, continuation: Any?): Any? {
        val unit = Unit
        when (kind) {
            // For kind 6 the caller always gets COROUTINE_SUSPENDED. A new instance starts at
            // label 0, and from there branch 6 only leaves by suspending.
            6 -> {
                val scope = argument as CoroutineScope
                (create(continuation as Continuation?, scope) as SwitchCoroutine).invokeSuspend(unit)
                return COROUTINE_SUSPENDED
            }
            // Kind 10 builds its instance directly rather than through create.
            10 -> {
                val offset = (argument as PositionValue).packedValue
                val completion = continuation as Continuation?
                return SwitchCoroutine(10, completion, target as SelectionSource).invokeSuspend(unit)
            }
            else -> {
                val scope = argument as CoroutineScope
                return (create(continuation as Continuation?, scope) as SwitchCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Kinds 0 to 15 each cast target to their own type, so a target of another type makes the cast
     * throw. Any kind outside 0 to 15 becomes kind 16 with a Refresher target.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        return when (kind) {
            0 -> SwitchCoroutine(0, completion, target as FlowOwner)
            1 -> SwitchCoroutine(1, completion, target as DragHost)
            2 -> SwitchCoroutine(2, completion, target as EntryRepository)
            3 -> SwitchCoroutine(3, completion, target as SuspendFunction)
            4 -> SwitchCoroutine(4, completion, target as Job)
            5 -> SwitchCoroutine(5, completion, target as AnimatedHost)
            6 -> SwitchCoroutine(6, completion, target as MagnifierHost)
            7 -> SwitchCoroutine(7, completion, target as SlideState)
            8 -> SwitchCoroutine(8, completion, target as ChannelOwner)
            9 -> SwitchCoroutine(9, completion, target as ScrollerState)
            10 -> {
                val block = SwitchCoroutine(10, completion, target as SelectionSource)
                val offset = value as PositionValue
                block
            }
            11 -> SwitchCoroutine(11, completion, target as PointerInputHost)
            12 -> SwitchCoroutine(12, completion, target as ScrollObserver)
            13 -> SwitchCoroutine(13, completion, target as SessionHost)
            14 -> SwitchCoroutine(14, completion, target as TapHost)
            15 -> SwitchCoroutine(15, completion, target as PressHost)
            else -> SwitchCoroutine(16, completion, target as Refresher)
        }
    }

    /**
     * Each branch follows the same pattern: label 0 starts the work, a resume with the matching
     * label rethrows any failure carried in resumed, and any other label is rejected.
     */
    override fun invokeSuspend(resumed: Any?): Any? {
        var result: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val owner = target as FlowOwner
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // drop(1) skips the first value the flow emits, so only later values reach the
                    // ValueHandler.
                    val flow: ValueFlow = SnapshotFlows.snapshotFlow(StateReader(8, owner)).drop(1)
                    val handler = ValueHandler(4, owner)
                    // Set before collect so that a resume after suspension lands in the label 1
                    // branch, which only rethrows a failure and returns Unit.
                    this.label = 1
                    val collected = flow.collect(CollectorAdapter(handler, 4), this)
                    // If collect finished without suspending, result stays Unit and the block
                    // completes at once.
                    if (collected === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // These three IntRefs are created again on every run and handed to
                    // DragCallback, so none keeps a value from an earlier run.
                    val first = Ref.IntRef()
                    val second = Ref.IntRef()
                    val third = Ref.IntRef()
                    val host = target as DragHost
                    val handler: PointerScopeHost = host.dragInput.handler
                    val callback = DragCallback(first, second, third, host, 2)
                    this.label = 1
                    // The return value of launchScope is not checked, and label 0 always reports
                    // suspended.
                    PointerScopeHost.launchScope(handler, callback, this)
                    result = suspended
                }
                return result
            }
            2 -> {
                val label = this.label
                val entries: Any?
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(resumed)
                    entries = resumed
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // The repository's entries are cast to a Flow, and only its first value is
                    // read.
                    val flow = (target as EntryRepository).source.entries as Flow<Any?>
                    this.label = 1
                    // When first completes at once its value is used right away; otherwise the
                    // value arrives later in resumed.
                    entries = FlowTerminals.first(flow, this)
                    if (entries === suspended) {
                        return suspended
                    }
                }
                // true when any entry is active
                val iterable = entries as Iterable<*>
                // An empty Collection gives false at once. Any other Iterable is walked by the
                // loop, which also gives false when it is empty.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return false
                }
                for (entry in iterable) {
                    // Each element must be an EntryRecord, or the cast throws. The scan stops at
                    // the first active entry.
                    if ((entry as EntryRecord).active) {
                        return true
                    }
                }
                return false
            }
            3 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val emitter = target as SuspendFunction
                    this.label = 1
                    // Emits the shared Signal.token through the target. If emit does not suspend,
                    // the block completes with Unit.
                    val emitted = emitter.emit(Signal.token, this)
                    if (emitted === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            4 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val job = target as Job
                    this.label = 1
                    // The block's own result is Unit whether cancelAndWait returns at once or
                    // resumes it later at label 1.
                    if (JobSupport.cancelAndWait(job, null, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            5 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val animatable = (target as AnimatedHost).animatable as AnimatedValue
                    // Mask 1 leaves the damping ratio at its default; the target value is 0, so the animatable
                    // settles at zero.
                    val spec: SpringConfig = AnimationSpecs.spring(0.0f, 400.0f, 0.5f, 1)
                    this.label = 1
                    // If animateTo does not suspend, the block completes with Unit at once.
                    if (Animations.animateTo(animatable, 0.0f, spec, AnimationListener(1), this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            6 -> {
                val host = target as MagnifierHost
                val label = this.label
                // Picks up where the branch last suspended. Label 1 (an update was received) goes
                // straight to the loop. Label 2 (a frame passed) first refreshes the magnifier.
                // Labels 0 and 2 then wait for the next update before entering the loop.
                run resume@{
                    if (label != 0) {
                        if (label == 1) {
                            ResultThrower.throwOnFailure(resumed)
                            return@resume
                        }
                        if (label != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultThrower.throwOnFailure(resumed)
                        val holder = host.magnifierHolder
                        if (holder != null) {
                            (holder.magnifier as Magnifier).update()
                        }
                    } else {
                        ResultThrower.throwOnFailure(resumed)
                    }
                    val updates = host.updates
                    // With updates null there is nothing to wait on, and the branch goes on to the
                    // frame loop.
                    if (updates != null) {
                        this.label = 1
                        if (updates.receive(this) === suspended) {
                            return suspended
                        }
                    }
                }
                // refresh the magnifier on each frame and whenever an update arrives
                while (true) {
                    if (host.magnifierHolder != null) {
                        val action = FrameAction(16)
                        // Label 2 is set before the frame wait, so a suspended wait resumes at the
                        // refresh step in the run block above.
                        this.label = 2
                        val context: CoroutineContext = this.context
                        if (FrameClock.of(context).withFrame(FrameCallback(action, 1), this) === suspended) {
                            // Each suspension leaves the loop and returns COROUTINE_SUSPENDED.
                            // When neither wait suspends, the loop runs again without returning.
                            break
                        }
                        // The holder is read again after the frame wait instead of reusing the
                        // earlier check, and a null holder skips the refresh.
                        val holder = host.magnifierHolder
                        if (holder != null) {
                            (holder.magnifier as Magnifier).update()
                        }
                    }
                    val updates = host.updates
                    // Label 1 is set before receive, so a suspended receive resumes in the run
                    // block and comes straight back to this loop.
                    if (updates != null) {
                        this.label = 1
                        if (updates.receive(this) === suspended) {
                            break
                        }
                    }
                }
                return suspended
            }
            7 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // Animates the slide offset to 0. If the animation ends without suspending,
                    // the block completes with Unit.
                    val offset: AnimatedValue = (target as SlideState).offset
                    this.label = 1
                    if (AnimatedValue.animateToDefaults(offset, 0.0f, null, this, 14) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            8 -> {
                val label = this.label
                var scoped: Any?
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                        scoped = resumed
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        scoped = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val channel: SignalChannel = (target as ChannelOwner).channel
                    this.label = 1
                    // Unlike most branches, this one returns the value coroutineScope gives back,
                    // whether at once or on resume with label 1, instead of Unit.
                    scoped = Coroutines.coroutineScope(ChannelBlock(2, null, channel), this)
                    if (scoped === suspended) {
                        scoped = suspended
                    }
                }
                return scoped
            }
            9 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val controller: ScrollController = (target as ScrollerState).controller
                    this.label = 1
                    // The block completes with Unit once stop returns without suspending, or on
                    // resume at label 1.
                    if (controller.stop(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            10 -> {
                val source = target as SelectionSource
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // A null selection or a null selectionHandler ends the block at once with Unit
                    // and leaves label at 0.
                    val selection = source.currentSelection()
                    if (selection != null) {
                        val text = selection.text as AnnotatedText
                        // The range is read as the raw bits of a PackedRange and passed to the
                        // handler as they are.
                        val range = (selection.range as PackedRange).bits
                        val handler = source.selectionHandler
                        if (handler != null) {
                            this.label = 1
                            val handled = handler.onSelection(text, range, this)
                            if (handled === suspended) {
                                result = suspended
                            }
                        }
                    }
                }
                return result
            }
            11 -> {
                val host = target as PointerInputHost
                val label = this.label
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    } else {
                        ResultThrower.throwOnFailure(resumed)
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val handler: PointerInputEventHandler = host.eventHandler
                    // Only label 2 is ever set here, yet a resume with 1 or 2 is accepted. Both
                    // only rethrow a failure.
                    this.label = 2
                    // the handler runs with the host as its pointer input receiver
                    val block: suspend PointerInputHost.() -> Unit = { with(handler) { invoke() } }
                    @Suppress("UNCHECKED_CAST")
                    if (block.startCoroutineUninterceptedOrReturn(host, this as kotlin.coroutines.Continuation<Unit>) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            12 -> {
                val observer = target as ScrollObserver
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // A new IntRef holding 1 is made for each run and handed to PositionReader,
                    // which builds the flow's values.
                    val box = Ref.IntRef()
                    box.element = 1
                    val flow: ValueFlow = SnapshotFlows.snapshotFlow(PositionReader(0, observer, box))
                    val collector = PositionCollector(observer, null)
                    this.label = 1
                    // Each value is handed to PositionCollector, and the block stays at label 1
                    // until collectLatest returns.
                    if (FlowOperators.collectLatest(flow, collector, this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            13 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val host = target as SessionHost
                    this.label = 1
                    // Runs SessionBlock in a child scope. Unlike kind 8, the scope's value is
                    // dropped and the block returns Unit.
                    val scoped = Coroutines.coroutineScope(SessionBlock(1, null, host), this)
                    if (scoped === suspended) {
                        result = suspended
                    }
                }
                return result
            }
            14 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    val host = target as TapHost
                    this.label = 1
                    // A new ResultHolder is made for each run and shared with PointerBlock.
                    val box = ResultHolder()
                    // As in kinds 1 and 15, the launch result is not checked, and label 0 always
                    // reports suspended.
                    PointerScopeHost.launchScope(host.pointerInput.handler, PointerBlock(2, box, host), this)
                    result = suspended
                }
                return result
            }
            15 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // A new IntRef is made for each run and shared with PointerBlock, so nothing
                    // carries over between runs.
                    val box = Ref.IntRef()
                    val host = target as PressHost
                    val handler: PointerScopeHost = host.pressInput.handler
                    val block = PointerBlock(11, box, host)
                    this.label = 1
                    PointerScopeHost.launchScope(handler, block, this)
                    // Always reports suspended at label 0, whatever launchScope did.
                    result = suspended
                }
                return result
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(resumed)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultThrower.throwOnFailure(resumed)
                    // Reached for kind 16 and for any kind not matched above.
                    val refresher = target as Refresher
                    this.label = 1
                    if (refresher.refresh(this) === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
