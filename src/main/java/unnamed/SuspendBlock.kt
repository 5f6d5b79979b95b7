/*
 * Runs thirty suspend bodies from one class: each instance holds a body number, up to two values
 * and the label that records where its body paused. A caller builds an instance, then invoke or
 * create copies it with a fresh completion and, for some bodies, the lambda argument, and the
 * copy's invokeSuspend dispatches on index to its body. Each body sets label just before a
 * suspending call, so the next invokeSuspend with the callee's result continues at the matching
 * step. The bodies emit interactions, sync text input and popup position with frames, blink a
 * cursor, update a data store, search and load articles, and collect flows into dispatchers. A
 * resume at a label a body does not know goes to ErrorLog.illegalState.
 */
package unnamed

import android.net.Uri
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive

/**
 * Several suspend lambdas compiled into one class. [index] selects the body, [p1] holds the
 * first captured value or the lambda's argument, and [captured] holds the second captured value.
 */
class SuspendBlock : SuspendLambdaBase, SuspendFunction2 {

    /**
     * Resume point of the running body. It is 0 before the first step and is set just before each
     * suspending call, so the next invokeSuspend picks up after that call. Most bodies use only 0
     * and 1; body 2, body 6 and body 17 add 2 or 3, and body 15 uses 2 to 4.
     */
    @JvmField
    var label = 0

    /**
     * Chooses which body create and invokeSuspend run. create passes 0 to 28 on unchanged and
     * gives any other value index 29, so every index outside that range runs the same final body.
     */
    @JvmField
    val index: Int

    /**
     * Second value, fixed at construction and cast by each body to the type create gave it, for
     * example an InputMethodHost for bodies 2, 5 and 6 or a DataStoreImpl for body 19.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var p1: Any?

    constructor(p1: Any?, captured: Any?, completion: Continuation?, index: Int) : super(2, completion) {
        // This form copies a known first value into p1, so a body can read it at label 0; create
        // uses it when the first value comes from the instance being copied rather than from the
        // lambda argument.
        this.index = index
        this.p1 = p1
        this.captured = captured
    }

    /**
     * This form leaves p1 null. create uses it for bodies 3, 4, 9, 11, 12, 16, 19, 22, 23 and 24
     * and then stores the lambda argument into p1 of the new instance.
     */
    constructor(index: Int, completion: Continuation?, captured: Any?) : super(2, completion) {
        this.index = index
        this.captured = captured
        this.p1 = null
    }

    /**
     * Starts a body: create builds a fresh instance bound to completion and value, and its
     * invokeSuspend runs at label 0 with Unit as the result. For indexes 0 to 28 other than the
     * five listed below, whatever the body returns, a value or COROUTINE_SUSPENDED, goes back to
     * the caller unchanged.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (index) {
            3 -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                // Bodies 3, 5, 6, 15, 25 and indexes above 28 report suspension to the caller
                // whatever invokeSuspend returns.
                COROUTINE_SUSPENDED
            }
            5 -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            6 -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            15 -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            25 -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            in 0..28 -> (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
            else -> {
                (create(completion as Continuation, value) as SuspendBlock).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * Builds a new instance of the same body with label back at 0 and the given completion, so
     * each call to invoke starts from the first step. Values are carried over with casts to the
     * body's types; for the lambda-argument bodies, value becomes p1 of the copy instead.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        // Read once so every branch passes the same value. The casts are to nullable types, so a
        // null passes through here, while a value of another type throws ClassCastException.
        val captured = this.captured
        return when (index) {
            0 -> SuspendBlock(p1 as InteractionSink?, captured as InteractionStart?, completion, 0)
            1 -> SuspendBlock(p1 as InteractionSink?, captured as InteractionEnd?, completion, 1)
            2 -> SuspendBlock(p1 as TextFieldInputState?, captured as InputMethodHost?, completion, 2)
            // The invoke argument becomes p1 here, so for this group the first value changes with
            // each call while captured stays shared by all copies.
            3 -> SuspendBlock(3, completion, captured as InputSession?).also {
                it.p1 = value
            }
            4 -> SuspendBlock(4, completion, captured as PopupLayout?).also {
                it.p1 = value
            }
            5 -> SuspendBlock(p1 as InputEventFlow?, captured as InputMethodHost?, completion, 5)
            6 -> SuspendBlock(p1 as SharedSuspendFlow?, captured as InputMethodHost?, completion, 6)
            7 -> SuspendBlock(p1 as FocusState?, captured as Session?, completion, 7)
            8 -> SuspendBlock(p1 as AnimatedValue?, captured as AnimationSpec?, completion, 8)
            9 -> SuspendBlock(9, completion, captured as RequestHandlers?).also {
                it.p1 = value
            }
            10 -> SuspendBlock(p1 as SuspendFlow?, captured as RequestHandlers?, completion, 10)
            11 -> SuspendBlock(11, completion, captured as ChannelFlow?).also {
                it.p1 = value
            }
            12 -> SuspendBlock(12, completion, captured as ChannelFlowOperator?).also {
                it.p1 = value
            }
            13 -> SuspendBlock(p1 as SwipeDismissState?, captured as Runnable?, completion, 13)
            14 -> SuspendBlock(p1 as PointerInputScope?, captured as GestureTarget?, completion, 14)
            15 -> SuspendBlock(p1 as Job?, captured as CursorAnimationState?, completion, 15)
            16 -> SuspendBlock(16, completion, captured as List<*>?).also {
                it.p1 = value
            }
            17 -> SuspendBlock(p1 as DataStoreImpl?, captured as UpdateMessage?, completion, 17)
            18 -> SuspendBlock(p1 as SuspendFunction2?, captured as VersionedData?, completion, 18)
            19 -> SuspendBlock(19, completion, captured as DataStoreImpl?).also {
                it.p1 = value
            }
            20 -> SuspendBlock(p1 as ArticleRepository?, captured as Uri?, completion, 20)
            21 -> SuspendBlock(p1 as StateLoader?, captured as List<*>?, completion, 21)
            22 -> SuspendBlock(22, completion, captured as SuspendFlow?).also {
                it.p1 = value
            }
            23 -> SuspendBlock(23, completion, captured as SearchPagingSource?).also {
                it.p1 = value
            }
            24 -> SuspendBlock(24, completion, captured as HolderOwner?).also {
                it.p1 = value
            }
            25 -> SuspendBlock(p1 as PlatformTextInputSession?, captured as PlatformTextInputMethodRequest?, completion, 25)
            26 -> SuspendBlock(p1 as ArticleViewModel?, captured as Article?, completion, 26)
            27 -> SuspendBlock(p1 as String?, captured as ArticleViewModel?, completion, 27)
            28 -> SuspendBlock(p1 as MutableState?, captured as StateCell?, completion, 28)
            else -> SuspendBlock(p1 as FloatValueFlow?, captured as FloatModel?, completion, 29)
        }
    }

    /**
     * Runs one step of the body chosen by index, starting at the current label, and returns either
     * the body's result or COROUTINE_SUSPENDED. A suspended callee later resumes by calling this
     * method again with its result, which each body passes to ResultThrower.throwOnFailure before
     * going on.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // The continuation's own context, read by bodies 2, 4 and 6 to find the FrameClock and, in
        // body 4, the animation-policy element.
        val context = context
        val captured = this.captured
        // Compared by identity against each suspending call's return value to decide whether to
        // return now or continue in the same call.
        val suspended = COROUTINE_SUSPENDED
        when (index) {
            // Emits the captured InteractionStart into the InteractionSink in p1 and returns Unit
            // once the emit is done.
            0 -> {
                // Unit is the default result; it stays Unit both when emit finishes without
                // suspending and when a resume at label 1 brings a success.
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        // outcome is set to null after the report, so this path returns null
                        // should ErrorLog.illegalState return normally.
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = p1 as InteractionSink
                    val interaction = captured as InteractionStart
                    // The label is set before emit, so a suspension inside emit comes back through
                    // the label-1 branch, which only rethrows a failure and returns Unit.
                    this.label = 1
                    if (source.emit(interaction, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same steps as body 0; the only difference is that captured is cast to
            // InteractionEnd.
            1 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = p1 as InteractionSink
                    val interaction = captured as InteractionEnd
                    this.label = 1
                    if (source.emit(interaction, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Waits one frame, then collects the stylus handwriting trigger of the
            // TextFieldInputState into a SuspendDispatcher for the InputMethodHost. Label 1
            // resumes after the frame and label 2 after the collection.
            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        } else {
                            ResultThrower.throwOnFailure(result)
                            // Label 2 means the collection came back, which this body does not
                            // expect to end with a value, so ErrorLog.nothingReturned runs and
                            // null is returned.
                            ErrorLog.nothingReturned()
                        }
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    // The frame callback wraps FrameAction(8); withFrame suspends until the
                    // FrameClock found in context runs it.
                    val frameCallback = FrameAction(8)
                    this.label = 1
                    // If withFrame completes without suspending, execution falls through to the
                    // collection in the same call instead of waiting for a resume.
                    if (FrameClock.of(context).withFrame(FrameCallback(frameCallback, 1), this) === suspended) {
                        return suspended
                    }
                }
                // A null trigger flow ends the block early with Unit, without collecting.
                val flow: SharedSuspendFlow = (p1 as TextFieldInputState).stylusHandwritingTrigger() ?: return Unit
                val collector = SuspendDispatcher(0, captured as InputMethodHost)
                this.label = 2
                // The flow is cast to MutableSharedSuspendFlow for the static collect. Its return
                // value is ignored and the body reports suspension, so the body ends only through
                // a resume at label 2.
                MutableSharedSuspendFlow.collect(flow as MutableSharedSuspendFlow, collector, this)
                return suspended
            }
            // Publishes an InputRequestNode on the session's publication state, then suspends on a
            // cancellable continuation that this body does not resume itself; cancelling it runs
            // RequestWithdrawal with the scope and session.
            3 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    val scope = p1 as InputSessionScope
                    val session = captured as InputSession
                    // Storing the scope back into p1 keeps it with this instance across the
                    // suspension.
                    p1 = scope
                    this.label = 1
                    // A cancellable continuation is created; the lock is taken and the node stored
                    // before RequestWithdrawal is registered with it.
                    val continuation = CancellableContinuationBridge(1, intercepted())
                    continuation.initCancellability()
                    val state = session.publication
                    val lock = state.lock
                    // The lock is taken before the node is built and published in state.node.
                    lock.acquire()
                    // The node is built with the same lock object that was just acquired, so it
                    // has access to the lock that is already held.
                    val node = InputRequestNode(state, lock)
                    state.node.set(node)
                    continuation.invokeOnCancellation(RequestWithdrawal(1, scope, session))
                    // result() hands back COROUTINE_SUSPENDED while the continuation is pending;
                    // any other value falls through to ErrorLog.nothingReturned below.
                    if (continuation.result() === suspended) {
                        return suspended
                    }
                }
                // Reached either by a label-1 resume or by a result that was not the suspended
                // marker; both end in ErrorLog.nothingReturned and a null return.
                ErrorLog.nothingReturned()
                return null
            }
            4 -> {
                // Once per frame, updates the popup whenever its view moved on screen.
                val label = this.label
                // The scope lives in p1 across suspensions, and both branches read it back before
                // the loop uses it.
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = p1 as CoroutineScope
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    scope = p1 as CoroutineScope
                    // An inactive scope at the start ends the body with Unit before any frame is
                    // awaited or any position is read.
                    if (!scope.isActive) {
                        return Unit
                    }
                    // A non-null SharedKeys.INFINITE_ANIMATION_POLICY element in the context takes the ErrorLog.unsupported() path instead of
                    // awaiting a frame; the same check guards every later iteration.
                    val frameBlock = FrameCallbacks.empty
                    p1 = scope
                    this.label = 1
                    if (context.get(SharedKeys.INFINITE_ANIMATION_POLICY) != null) {
                        ErrorLog.unsupported()
                        return null
                    }
                    // When the first frame wait completes without suspending, control drops into
                    // the loop below within the same call.
                    if (FrameClock.of(context).withFrame(frameBlock, this) === suspended) {
                        return suspended
                    }
                }
                // The loop keeps going while the frame wait completes without suspending, and ends
                // when the scope stops being active or the wait suspends.
                do {
                    val popup = captured as PopupLayout
                    // locationOnScreen is the popup's coordinate array, whose first slot holds x
                    // and second holds y.
                    val location = popup.locationOnScreen
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        // location is the popup's own array, so reading oldX and oldY first is
                        // what lets a moved view be detected; updateParentBounds() runs only when
                        // either coordinate changed.
                        popup.composeView.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.updateParentBounds()
                        }
                    }
                    // Checked after each update, so a scope that stopped being active ends the
                    // body with Unit at the next frame rather than mid-update.
                    if (!scope.isActive) {
                        return Unit
                    }
                    val frameBlock = FrameCallbacks.empty
                    p1 = scope
                    this.label = 1
                    if (context.get(SharedKeys.INFINITE_ANIMATION_POLICY) != null) {
                        ErrorLog.unsupported()
                        return null
                    }
                } while (FrameClock.of(context).withFrame(frameBlock, this) !== suspended)
                // Reached when a frame wait suspends. The resume re-enters at label 1, skips the
                // start checks, reads the scope from p1 and runs the loop body again.
                return suspended
            }
            // Collects the InputEventFlow in p1 into an InputEventCollector for the
            // InputMethodHost; as in body 2, a completed collection leads to
            // ErrorLog.nothingReturned at label 1.
            5 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultThrower.throwOnFailure(result)
                        ErrorLog.nothingReturned()
                    }
                    return null
                }
                ResultThrower.throwOnFailure(result)
                val flow = p1 as InputEventFlow
                val target = captured as InputMethodHost
                val collector = InputEventCollector(target)
                this.label = 1
                // collect's return value is ignored and suspension is reported whatever it was, so
                // the body finishes only through a resume.
                flow.collect(collector, this)
                return suspended
            }
            // Waits one frame with FrameAction(9), then collects the SharedSuspendFlow in p1 into
            // a SuspendDispatcher for the InputMethodHost. Unlike body 2, it returns at once only
            // when collect suspends; a collection that returns directly goes on to
            // ErrorLog.nothingReturned.
            6 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultThrower.throwOnFailure(result)
                        ErrorLog.nothingReturned()
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    val frameCallback = FrameAction(9)
                    this.label = 1
                    if (FrameClock.of(context).withFrame(FrameCallback(frameCallback, 1), this) === suspended) {
                        return suspended
                    }
                }
                val flow: SuspendFlow = p1 as SharedSuspendFlow
                val collector = SuspendDispatcher(1, captured as InputMethodHost)
                this.label = 2
                if (flow.collect(collector, this) === suspended) {
                    return suspended
                }
                ErrorLog.nothingReturned()
                return null
            }
            // Holds the FocusState in p1 and the Session in captured. When the state is not
            // focused at the start, show is skipped and only the dismiss check runs.
            7 -> {
                val state = p1 as FocusState
                val mutator = captured as Session
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    // Input is locked through the mutator only while state.isFocused() holds.
                    if (state.isFocused()) {
                        this.label = 1
                        // If show completes without suspending, the dismiss check runs in the same
                        // call; otherwise it runs on the label-1 resume.
                        if (mutator.show(MutatePriority.PreventUserInput, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // After the locked step, the mutator is released once state.isFocused() no longer holds.
                if (mutator.isVisible() && !state.isFocused()) {
                    mutator.dismiss()
                }
                return Unit
            }
            // Runs Animations.animate on the AnimatedValue in p1 with the captured AnimationSpec,
            // returning Unit after the animation and the suspended marker while it runs.
            8 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val value = p1 as AnimatedValue
                    val spec = captured as AnimationSpec
                    this.label = 1
                    if (Animations.animate(value, spec, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects a MapLatestFlow built over the RequestHandlers' stateFlow, passing each
            // value through a CountingCollector that wraps the lambda argument and shares the
            // IntRef last.
            9 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val collector = p1 as SuspendFunction
                    val last = Ref.IntRef()
                    // Int.MIN_VALUE is the start value of last.element.
                    last.element = Int.MIN_VALUE
                    val stateFlow = (captured as RequestHandlers).stateFlow
                    val transform = PassThroughTransform(2, null, 0)
                    val flow = MapLatestFlow(stateFlow, transform, 2)
                    val downstream = CountingCollector(collector, last)
                    this.label = 1
                    if (flow.collect(downstream, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects the SuspendFlow in p1 through a CountingCollector around
            // SuspendDispatcher(2) for the RequestHandlers; its IntRef counter keeps the default 0
            // rather than the Int.MIN_VALUE body 9 sets.
            10 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val flow = p1 as SuspendFlow
                    val action = SuspendDispatcher(2, captured as RequestHandlers)
                    this.label = 1
                    val counter = Ref.IntRef()
                    val collected = flow.collect(CountingCollector(action, counter), this)
                    // A collect result that is not the suspended marker is turned into Unit first,
                    // so only suspension changes the outcome.
                    if ((if (collected !== suspended) Unit else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Forwards the captured ChannelFlow into the ProducerScope given as the lambda
            // argument by calling collectTo, returning Unit once it completes.
            11 -> {
                val producer = p1 as ProducerScope<Any?>?
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = captured as ChannelFlow
                    // p1 is cleared before suspending; the producer is already held in a local,
                    // and the label-1 branch does not read it again.
                    p1 = null
                    this.label = 1
                    // producer!! throws NullPointerException when invoke was given a null
                    // argument.
                    if (source.collectTo(producer!!, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Same pattern as body 11, but hands the lambda argument, a collector, to the captured
            // ChannelFlowOperator's flowCollect.
            12 -> {
                val collector = p1 as SuspendFunction?
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = captured as ChannelFlowOperator
                    p1 = null
                    this.label = 1
                    // collector!! throws NullPointerException when invoke was given a null
                    // argument; p1 was already cleared above.
                    if (source.flowCollect(collector!!, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Animates a swipe offset back to rest, then hides the view and runs the captured
            // Runnable as the dismissal callback.
            13 -> {
                val state = p1 as SwipeDismissState
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    // Example: with offset.value at 120f, animateBy below receives -120f, the
                    // distance needed to land on 0.
                    val offset = state.offset
                    this.label = 1
                    // Animates the offset back to 0 (offset.value + (0 - offset.value)); the view is
                    // hidden and the callback runs only after the animation returns.
                    val animated = offset.animateBy(0.0f - offset.value, this)
                    if ((if (animated !== suspended) Unit else animated) === suspended) {
                        return suspended
                    }
                }
                (state.visibility.shown as MutableState).setValue(false)
                (captured as Runnable).run()
                return Unit
            }
            // Runs GestureDetectors.detectGestures in the PointerInputScope with a GestureHandler
            // bound to the GestureTarget; the result is Unit once detection returns.
            14 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val scope = p1 as PointerInputScope
                    val target = captured as GestureTarget
                    val handler = GestureHandler(target, 1)
                    this.label = 1
                    if (GestureDetectors.detectGestures(scope, handler, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            15 -> {
                // Toggles cursorAlpha between 1 and 0 every 500 ms; on failure or cancellation it is left at 0.
                val cursorState = captured as CursorAnimationState
                // level holds the cursor's alpha. Labels 2 to 4 mark the three suspension points
                // further down and are copied into stage, so the try block re-enters at the
                // matching one.
                val level = cursorState.cursorAlpha
                val label = this.label
                // stage stays 0 for a fresh start or after the previous job was joined, which
                // leads into the else branch of the when below.
                var stage = 0
                if (label == 0) {
                    ResultThrower.throwOnFailure(result)
                    val previousJob = p1 as Job?
                    if (previousJob != null) {
                        this.label = 1
                        // The earlier blink job, if any, is cancelled and joined before this one
                        // writes the alpha, so the previous loop has ended before this loop
                        // starts.
                        previousJob.cancel(null)
                        // startCoroutineUninterceptedOrReturn runs join with this instance as its
                        // continuation, so a suspended join comes back here at label 1.
                        val joined = (suspend { previousJob.join() }).startCoroutineUninterceptedOrReturn(this)
                        if ((if (joined === suspended) joined else Unit) === suspended) {
                            return suspended
                        }
                    }
                } else if (label == 1) {
                    ResultThrower.throwOnFailure(result)
                } else if (label < 2 || label > 4) {
                    ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    stage = label
                }
                try {
                    when (stage) {
                        2 -> {
                            ResultThrower.throwOnFailure(result)
                            throw ErrorLog.nothingValue()
                        }
                        3 -> ResultThrower.throwOnFailure(result)
                        4 -> {
                            ResultThrower.throwOnFailure(result)
                            // A resume at label 4 means the hidden phase's delay ended, so alpha
                            // returns to 1 before the 500 ms delay below.
                            level.setFloatValue(1.0f)
                        }
                        else -> {
                            // With cursorState.animate false the level stays at 1 and the coroutine parks at
                            // label 2; resuming there throws KotlinNothingValueException, and the catch block resets the
                            // level to 0.
                            level.setFloatValue(1.0f)
                            if (!cursorState.animate) {
                                this.label = 2
                                Delays.awaitCancellation(this)
                                return suspended
                            }
                        }
                    }
                    // At stage 3 the delay after showing the cursor has just ended, so the extra
                    // delay is skipped and the loop starts by hiding it. Trace: fresh start shows
                    // 1 for 500 ms, then the loop gives 0 for 500 ms and 1 for 500 ms, repeating.
                    if (stage != 3) {
                        this.label = 3
                        if (Delays.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Each pass shows alpha 0 for 500 ms and then 1 for 500 ms; when a delay
                    // suspends, the resume comes back through stage 4 or stage 3 and rejoins this
                    // cycle.
                    do {
                        level.setFloatValue(0.0f)
                        this.label = 4
                        if (Delays.delay(500L, this) === suspended) {
                            return suspended
                        }
                        level.setFloatValue(1.0f)
                        this.label = 3
                    } while (Delays.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    level.setFloatValue(0.0f)
                    throw e
                }
            }
            // Runs DataMigrationInitializer.instance.runMigrations over the captured list with the
            // InitializerApi from the lambda argument, returning Unit afterwards.
            16 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val scope = p1 as InitializerApi
                    val loader = DataMigrationInitializer.instance
                    val items = captured as List<*>
                    this.label = 1
                    if (loader.runMigrations(items, scope, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Applies one UpdateMessage to the store based on its cached state. Labels 1 and 3 are
            // both resumes after the locked TransformAndWrite and return that result as the body's
            // value; label 2 is the resume after readDataAgain.
            17 -> {
                val message = captured as UpdateMessage
                val store = p1 as DataStoreImpl
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                        return result
                    }
                    if (label != 2) {
                        if (label != 3) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultThrower.throwOnFailure(result)
                        return result
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    // The cached value is read once, and every branch below decides from this
                    // single snapshot.
                    val current = store.inMemoryCache.value
                    if (current is VersionedData) {
                        val transform = message.transform
                        val callerContext = message.callerContext
                        this.label = 1
                        // The VersionedData state takes the transform path at once; its result is returned
                        // directly, whether it is the final value or the suspended marker.
                        return store.writeLock().runLocked(TransformAndWrite(store, callerContext, transform, null), this)
                    }
                    // A state of none of DataStore's five kinds ends in ErrorLog.unreachable().
                    if (current !is ReadFailedState && current !is UninitializedState) {
                        if (current is FinalState) {
                            // A final state rethrows the failure it holds.
                            throw current.error
                        }
                        if (current is LoadingState) {
                            ErrorLog.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        ErrorLog.unreachable()
                        return null
                    }
                    // A read-failed state other than the one in message.lastState rethrows its failure;
                    // when it is that same state, store.readDataAgain runs before the transform.
                    if (current !== message.lastState) {
                        throw (current as ReadFailedState).error
                    }
                    // Label 2 resumes after store.readDataAgain and then falls through to the transform at
                    // label 3.
                    this.label = 2
                    if (store.readDataAgain(this) === suspended) {
                        return suspended
                    }
                }
                val transform = message.transform
                val callerContext = message.callerContext
                this.label = 3
                // Returned as is, so the caller gets either the transform's final value or the
                // suspended marker, with label 3 ready for the resume.
                return store.writeLock().runLocked(TransformAndWrite(store, callerContext, transform, null), this)
            }
            // Applies the SuspendFunction2 in p1 to the value in the captured VersionedData and
            // returns what it returns; a label-1 resume returns the transform's result unchanged.
            18 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                        return result
                    }
                    ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultThrower.throwOnFailure(result)
                val transform = p1 as SuspendFunction2
                val data = (captured as VersionedData).value
                this.label = 1
                // this is passed as the transform's continuation, so a suspended transform resumes
                // here at label 1.
                return transform.invoke(data, this)
            }
            // Passes the UpdateMessage from the lambda argument to the captured store's
            // handleUpdate and returns Unit once it completes.
            19 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val message = p1 as UpdateMessage
                    val store = captured as DataStoreImpl
                    this.label = 1
                    if (store.handleUpdate(message, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                // Any failure while resolving or checking the entry yields true.
                val label = this.label
                // entry is the value read for the URI, either from this call or from the label-1
                // resume; a failure in either path returns true at once.
                val entry: Any? = if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultThrower.throwOnFailure(result)
                        result
                    } catch (e: Exception) {
                        return true
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    try {
                        val uri = captured as Uri
                        this.label = 1
                        // DiskCache.readUri may suspend; the label set before it makes the resume
                        // take the first branch above with the read value.
                        val resolved = DiskCache.readUri(uri, this)
                        if (resolved === suspended) {
                            return suspended
                        }
                        resolved
                    } catch (e: Exception) {
                        return true
                    }
                }
                // The result is false when the document is missing, and true only when
                // document.isValid holds and document.size() is 0; a failed check leaves it true.
                var empty = true
                // Example: a valid document of size 2048 gives false, a valid document of size 0
                // gives true, and a null entry gives false.
                try {
                    val document = entry as CachedFile?
                    empty = document != null && document.isValid && document.size() == 0L
                } catch (e: Exception) {
                    // keeps the result true
                }
                return empty
            }
            // Marks the loader's state as loading, then runs ItemsLoad over the captured list and
            // returns Unit when it finishes.
            21 -> {
                val loader = p1 as StateLoader
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    (loader.state as MutableStateFlow<Any?>).value = LoadingMarker.INSTANCE
                    val items = captured as List<*>
                    this.label = 1
                    // ItemsLoad receives this instance as its third argument and is run at once
                    // through invokeSuspend; only its suspended marker is passed on as the
                    // outcome.
                    val loaded = ItemsLoad(loader, items, this).invokeSuspend(Unit)
                    if ((if (loaded !== suspended) Unit else loaded) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects the captured SuspendFlow into SuspendDispatcher(6) wrapping the
            // ProducerScope from the lambda argument, clearing p1 before suspending as bodies 11
            // and 12 do.
            22 -> {
                val producer = p1 as ProducerScope<Any?>?
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val flow = captured as SuspendFlow
                    val collector = SuspendDispatcher(6, producer!!)
                    p1 = null
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Fetches the first page from every candidate source of the SearchPagingSource, merges
            // the returned articles, sorts them by relevance to the normalized key, records each
            // one in seen, and returns the sorted list with any per-source errors as a
            // BatchResult.
            23 -> {
                val pagingSource = captured as SearchPagingSource
                val scope = p1 as CoroutineScope?
                val label = this.label
                val fetched: Any?
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                    fetched = result
                } else {
                    ResultThrower.throwOnFailure(result)
                    // Fetches every source concurrently.
                    val sources = pagingSource.candidates
                    // Requests start one per source on scope and run concurrently; awaitAll then
                    // awaits them all.
                    val requests = ArrayList<Any?>(CollectionsExt.collectionSizeOrDefault(sources, 10))
                    // Candidates are IndexedValue entries, so each request keeps its source's
                    // position and the results can be tied back to that source.
                    val sourceCount = sources.size
                    var position = 0
                    while (position < sourceCount) {
                        val item = sources[position]
                        position++
                        val entry = item as IndexedValue<*>
                        val sourceIndex = entry.index
                        val source = entry.value as FeedSource
                        // scope!! throws when invoke was given no scope; each request is started
                        // with async on that scope.
                        requests.add(scope!!.async(block = SourceFirstPageTask(source, pagingSource, sourceIndex, null, 0)))
                    }
                    p1 = null
                    this.label = 1
                    // awaitAll returns the results in the same order as requests and fails if any
                    // request fails.
                    fetched = callSuspend(this) { (requests as List<Deferred<Any?>>).awaitAll() }
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                val results = fetched as Iterable<*>
                val completed = ArrayList<Any?>()
                // Null results are dropped, so a source whose request produced null adds neither
                // articles nor errors.
                for (item in results) {
                    if (item != null) {
                        completed.add(item)
                    }
                }
                val tagged = ArrayList<Any?>()
                val completedCount = completed.size
                var position = 0
                while (position < completedCount) {
                    val item = completed[position]
                    position++
                    val triple = item as Triple<*, *, *>
                    // Each remaining result is a Triple of source index, FeedSource and
                    // FetchResult.
                    val sourceIndex = triple.first as Int
                    val source = triple.second as FeedSource
                    val articles = (triple.third as FetchResult).entries
                    val entries = ArrayList<Any?>(CollectionsExt.collectionSizeOrDefault(articles, 10))
                    for (element in articles) {
                        val article = element as Article
                        // Example: a source whose meta.title is empty or only spaces is labelled
                        // with source.name instead.
                        var sourceName = source.meta.title
                        if (sourceName.isBlank()) {
                            sourceName = source.name
                        }
                        val labelled = article.withSource(sourceName, source.path)
                        // Each pair keeps the source index next to its article, for the seen keys
                        // recorded after sorting.
                        entries.add(Pair(sourceIndex, labelled))
                    }
                    tagged.addAll(entries)
                }
                // lowercase(Locale.ROOT) gives the same result under any device locale, and trim
                // drops surrounding whitespace before ranking.
                val lowered = normalizeQuery(pagingSource.key).lowercase(Locale.ROOT)
                val query = lowered.trim().toString()
                val unsorted = ArrayList<Article>(CollectionsExt.collectionSizeOrDefault(tagged, 10))
                val taggedCount = tagged.size
                var taggedPosition = 0
                while (taggedPosition < taggedCount) {
                    val item = tagged[taggedPosition]
                    taggedPosition++
                    unsorted.add((item as Pair<*, *>).second as Article)
                }
                // sortedWith returns a new list and is stable, so articles the comparator rates
                // equal keep their fetch order.
                val sorted = unsorted.sortedWith(RelevanceComparator(query, alternateQueryForm(query)))
                var seenPosition = 0
                // This loop walks tagged, not sorted, so keys are recorded in fetch order; each
                // key combines the source index with article.length, article.offset and
                // article.word.
                while (seenPosition < taggedCount) {
                    val item = tagged[seenPosition]
                    seenPosition++
                    val pair = item as Pair<*, *>
                    val sourceIndex = (pair.first as Number).toInt()
                    val article = pair.second as Article
                    val seen = pagingSource.seen
                    val guid = article.word
                    val timestamp = article.offset
                    seen.add(SeenArticleKey(sourceIndex, article.length, timestamp, guid))
                }
                val errors = ArrayList<SourceError>()
                var errorPosition = 0
                while (errorPosition < completedCount) {
                    val item = completed[errorPosition]
                    errorPosition++
                    val triple = item as Triple<*, *, *>
                    val sourceIndex = triple.first as Int
                    // listOfNotNull turns nextCursor into a list of zero or one element, so each
                    // source adds at most one SourceError.
                    val failures = listOfNotNull((triple.third as FetchResult).nextCursor)
                    val mapped = ArrayList<SourceError>(CollectionsExt.collectionSizeOrDefault(failures, 10))
                    for (failure in failures) {
                        mapped.add(SourceError(sourceIndex, failure as FetchError))
                    }
                    errors.addAll(mapped)
                }
                // The error list is wrapped in SearchErrors only when it is not empty; a search
                // with no failures passes null.
                return BatchResult(
                    sorted,
                    if (errors.isEmpty()) null else SearchErrors(errors),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }
            // Runs TakeItemWork for the HeldItem from the lambda argument on the holder's runner
            // and returns Unit after it completes.
            24 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val item = p1 as HeldItem
                    val holder = (captured as HolderOwner).holder
                    this.label = 1
                    val done = holder.runner.run(TakeItemWork(holder, item, null, 8), this)
                    if ((if (done !== suspended) Unit else done) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Starts the platform input method for the session in p1 with the captured request.
            // The call's return value is ignored and suspension is reported, and a resume at label
            // 1 ends in ErrorLog.nothingReturned.
            25 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultThrower.throwOnFailure(result)
                        ErrorLog.nothingReturned()
                    }
                    return null
                }
                ResultThrower.throwOnFailure(result)
                val session = p1 as PlatformTextInputSession
                val request = captured as PlatformTextInputMethodRequest
                this.label = 1
                TextInputSessions.startInputMethod(session, request, this)
                return suspended
            }
            // Loads an article's content from the view model's repository and wraps it: UiSuccess
            // with the text, UiError "Article not found" for null content, and UiError "Failed to
            // load article" with the exception for any failure.
            26 -> {
                val label = this.label
                val content: Any? = if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultThrower.throwOnFailure(result)
                        result
                    } catch (e: Exception) {
                        return UiError("Failed to load article", e)
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    try {
                        val repository = (p1 as ArticleViewModel).repository
                        val article = captured as Article
                        val url = article.path
                        val timestamp = article.offset
                        val itemId = article.length
                        this.label = 1
                        // The article's path, offset and length are passed as the URL, timestamp
                        // and item id of the fetch.
                        val loaded = repository.fetchArticleContent(url, timestamp, itemId, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        loaded
                    } catch (e: Exception) {
                        return UiError("Failed to load article", e)
                    }
                }
                return try {
                    // Content that is not a String makes the cast throw, and the catch turns that
                    // into the failed-load error.
                    val text = content as String?
                    if (text != null) {
                        UiSuccess(text)
                    } else {
                        UiError("Article not found", null)
                    }
                } catch (e: Exception) {
                    UiError("Failed to load article", e)
                }
            }
            // Searches the view model's enabled sources for the normalized query. A non-blank
            // query is handed to EnabledSourcesSearch with this instance, and its result or the
            // suspended marker is returned as is.
            27 -> {
                val viewModel = captured as ArticleViewModel
                val query = p1 as String
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                        outcome = result
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    // A blank query returns success with an empty list without querying any source.
                    if (query.isBlank()) {
                        outcome = UiSuccess(emptyList<Any?>())
                    } else {
                        // Only sources whose enabled flag is set take part; when none is enabled,
                        // the search still runs with an empty list.
                        val sources = viewModel.sources.value as Iterable<*>
                        val enabledSources = ArrayList<Any?>()
                        for (source in sources) {
                            if ((source as FeedSource).enabled) {
                                enabledSources.add(source)
                            }
                        }
                        val normalized = normalizeQuery(query)
                        this.label = 1
                        // A later resume at label 1 returns the search's result directly as the
                        // outcome.
                        outcome = EnabledSourcesSearch(viewModel, enabledSources, normalized, this, 2).invokeSuspend(Unit)
                    }
                }
                return outcome
            }
            // Watches the MutableState through snapshotFlow, drops consecutive equal values with
            // distinctUntilChanged, and passes each new value to SuspendDispatcher(9) for the
            // StateCell.
            28 -> {
                var outcome: Any? = Unit
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = p1 as MutableState
                    val flow = FlowOperators.distinctUntilChanged(SnapshotFlows.snapshotFlow(StateValueReader(source, 0)))
                    val collector = SuspendDispatcher(9, captured as StateCell)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                // Body 29 collects the FloatValueFlow into SuspendDispatcher(10) for the
                // FloatModel; a collection that ends, whether it suspended first or not, leads to
                // ErrorLog.nothingReturned and null.
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    val flow: SuspendFlow = p1 as FloatValueFlow
                    val collector = SuspendDispatcher(10, captured as FloatModel)
                    this.label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                ErrorLog.nothingReturned()
                return null
            }
        }
    }
}
