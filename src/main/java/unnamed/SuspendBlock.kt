package unnamed

import android.net.Uri
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Several suspend lambdas compiled into one class. [index] selects the body, [p1] holds the
 * first captured value or the lambda's argument, and [captured] holds the second captured value.
 */
class SuspendBlock : wg2, pl0 {

    @JvmField
    var label = 0

    @JvmField
    val index: Int

    @JvmField
    val captured: Any?

    @JvmField
    var p1: Any?

    constructor(p1: Any?, captured: Any?, completion: Continuation?, index: Int) : super(2, completion) {
        this.index = index
        this.p1 = p1
        this.captured = captured
    }

    constructor(index: Int, completion: Continuation?, captured: Any?) : super(2, completion) {
        this.index = index
        this.captured = captured
        this.p1 = null
    }

    override fun f(value: Any?, completion: Any?): Any? {
        return when (index) {
            3 -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                // Bodies 3, 5, 6, 15, 25 and indexes above 28 report suspension to the caller
                // whatever u returns.
                COROUTINE_SUSPENDED
            }
            5 -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                COROUTINE_SUSPENDED
            }
            6 -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                COROUTINE_SUSPENDED
            }
            15 -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                COROUTINE_SUSPENDED
            }
            25 -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                COROUTINE_SUSPENDED
            }
            in 0..28 -> (s(completion as Continuation, value) as SuspendBlock).u(Unit)
            else -> {
                (s(completion as Continuation, value) as SuspendBlock).u(Unit)
                COROUTINE_SUSPENDED
            }
        }
    }

    override fun s(completion: Continuation, value: Any?): Continuation {
        val captured = this.captured
        return when (index) {
            // Each index rebuilds a fresh instance with the same captured values and the new
            // completion.
            0 -> SuspendBlock(p1 as cd1?, captured as bp0?, completion, 0)
            1 -> SuspendBlock(p1 as cd1?, captured as cp0?, completion, 1)
            2 -> SuspendBlock(p1 as f9?, captured as InputMethodHost?, completion, 2)
            // These indexes take the invoke argument as p1 instead of a captured value.
            3 -> SuspendBlock(3, completion, captured as y9?).also {
                it.p1 = value
            }
            4 -> SuspendBlock(4, completion, captured as cs1?).also {
                it.p1 = value
            }
            5 -> SuspendBlock(p1 as fr2?, captured as InputMethodHost?, completion, 5)
            6 -> SuspendBlock(p1 as yd1?, captured as InputMethodHost?, completion, 6)
            7 -> SuspendBlock(p1 as qj0?, captured as nq2?, completion, 7)
            8 -> SuspendBlock(p1 as uk?, captured as ce?, completion, 8)
            9 -> SuspendBlock(9, completion, captured as RequestHandlers?).also {
                it.p1 = value
            }
            10 -> SuspendBlock(p1 as bh0?, captured as RequestHandlers?, completion, 10)
            11 -> SuspendBlock(11, completion, captured as bo?).also {
                it.p1 = value
            }
            12 -> SuspendBlock(12, completion, captured as eo?).also {
                it.p1 = value
            }
            13 -> SuspendBlock(p1 as SwipeDismissState?, captured as Runnable?, completion, 13)
            14 -> SuspendBlock(p1 as vr1?, captured as am2?, completion, 14)
            15 -> SuspendBlock(p1 as ax0?, captured as qy?, completion, 15)
            16 -> SuspendBlock(16, completion, captured as List<*>?).also {
                it.p1 = value
            }
            17 -> SuspendBlock(p1 as DataStoreImpl?, captured as v91?, completion, 17)
            18 -> SuspendBlock(p1 as pl0?, captured as VersionedData?, completion, 18)
            19 -> SuspendBlock(19, completion, captured as DataStoreImpl?).also {
                it.p1 = value
            }
            20 -> SuspendBlock(p1 as ArticleRepository?, captured as Uri?, completion, 20)
            21 -> SuspendBlock(p1 as fg?, captured as List<*>?, completion, 21)
            22 -> SuspendBlock(22, completion, captured as bh0?).also {
                it.p1 = value
            }
            23 -> SuspendBlock(23, completion, captured as SearchPagingSource?).also {
                it.p1 = value
            }
            24 -> SuspendBlock(24, completion, captured as c21?).also {
                it.p1 = value
            }
            25 -> SuspendBlock(p1 as n21?, captured as e9?, completion, 25)
            26 -> SuspendBlock(p1 as ArticleViewModel?, captured as Article?, completion, 26)
            27 -> SuspendBlock(p1 as String?, captured as ArticleViewModel?, completion, 27)
            28 -> SuspendBlock(p1 as zm2?, captured as ae1?, completion, 28)
            else -> SuspendBlock(p1 as oe2?, captured as qb1?, completion, 29)
        }
    }

    override fun u(result: Any?): Any? {
        val context = g
        val captured = this.captured
        val suspended = COROUTINE_SUSPENDED
        when (index) {
            0 -> {
                var outcome: Any? = Unit
                val label = this.label
                // Label 0 is the first run and 1 resumes after the call; any other label is an
                // invalid resume.
                if (label != 0) {
                    if (label == 1) {
                        ResultThrower.throwOnFailure(result)
                    } else {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultThrower.throwOnFailure(result)
                    val source = p1 as cd1
                    val interaction = captured as bp0
                    this.label = 1
                    if (source.a(interaction, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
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
                    val source = p1 as cd1
                    val interaction = captured as cp0
                    this.label = 1
                    if (source.a(interaction, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        } else {
                            ResultThrower.throwOnFailure(result)
                            ErrorLog.nothingReturned()
                        }
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    val frameCallback = l(8)
                    this.label = 1
                    // Waits one frame before collecting.
                    if (jq.N(context).a(bn0(frameCallback, 1), this) === suspended) {
                        return suspended
                    }
                }
                // A null flow from f9.i() ends the block early with Unit, without collecting.
                val flow: yd1 = (p1 as f9).i() ?: return Unit
                val collector = b9(0, captured as InputMethodHost)
                this.label = 2
                v92.m(flow as v92, collector, this)
                return suspended
            }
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
                    val scope = p1 as ku0
                    val session = captured as y9
                    p1 = scope
                    this.label = 1
                    // A cancellable continuation is created; the lock is taken and the node stored
                    // before x9 is registered with it.
                    val continuation = kn(1, jq.Q(this))
                    continuation.v()
                    val state = session.g
                    val lock = state.a
                    // The lock is taken before the node is built and published in state.b.
                    lock.b()
                    val node = nn2(state, lock)
                    state.b.set(node)
                    continuation.x(x9(1, scope, session))
                    if (continuation.t() === suspended) {
                        return suspended
                    }
                }
                ErrorLog.nothingReturned()
                return null
            }
            4 -> {
                // Once per frame, updates the popup whenever its view moved on screen.
                val label = this.label
                val scope: zx
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = p1 as zx
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    scope = p1 as zx
                    if (!jq.R(scope)) {
                        return Unit
                    }
                    // A non-null SharedKeys.INFINITE_ANIMATION_POLICY element in the context takes the ErrorLog.unsupported() path instead of
                    // awaiting a frame; the same check guards every later iteration.
                    val frameBlock = u6.m
                    p1 = scope
                    this.label = 1
                    if (context.p(SharedKeys.INFINITE_ANIMATION_POLICY) != null) {
                        ErrorLog.unsupported()
                        return null
                    }
                    if (jq.N(context).a(frameBlock, this) === suspended) {
                        return suspended
                    }
                }
                // The loop keeps going while the frame wait completes without suspending, and ends
                // when the scope stops passing jq.R or the wait suspends.
                do {
                    val popup = captured as cs1
                    val location = popup.H
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        // location is the popup's own array, so reading oldX and oldY first is
                        // what lets a moved view be detected; popup.p() runs only when either
                        // coordinate changed.
                        popup.r.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.p()
                        }
                    }
                    if (!jq.R(scope)) {
                        return Unit
                    }
                    val frameBlock = u6.m
                    p1 = scope
                    this.label = 1
                    if (context.p(SharedKeys.INFINITE_ANIMATION_POLICY) != null) {
                        ErrorLog.unsupported()
                        return null
                    }
                } while (jq.N(context).a(frameBlock, this) !== suspended)
                return suspended
            }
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
                val flow = p1 as fr2
                val target = captured as InputMethodHost
                val collector = kb(target)
                this.label = 1
                flow.b(collector, this)
                return suspended
            }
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
                    val frameCallback = l(9)
                    this.label = 1
                    // Waits one frame before collecting the flow.
                    if (jq.N(context).a(bn0(frameCallback, 1), this) === suspended) {
                        return suspended
                    }
                }
                val flow: bh0 = p1 as yd1
                val collector = b9(1, captured as InputMethodHost)
                this.label = 2
                if (flow.b(collector, this) === suspended) {
                    return suspended
                }
                ErrorLog.nothingReturned()
                return null
            }
            7 -> {
                val state = p1 as qj0
                val mutator = captured as nq2
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    // Input is locked through the mutator only while state.b() holds.
                    if (state.b()) {
                        this.label = 1
                        if (mutator.c(ge1.PreventUserInput, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // After the locked step, the mutator is released once state.b() no longer holds.
                if (mutator.b() && !state.b()) {
                    mutator.a()
                }
                return Unit
            }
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
                    val first = p1 as uk
                    val second = captured as ce
                    this.label = 1
                    if (hw0.l(first, second, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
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
                    val collector = p1 as ch0
                    val last = bx1()
                    // Int.MIN_VALUE is the start value of last.f.
                    last.f = Int.MIN_VALUE
                    val stateFlow = (captured as RequestHandlers).h as kg2
                    val transform = pm(2, null, 0)
                    val flow = sh0(stateFlow, transform, 2)
                    val downstream = rm(collector, last)
                    this.label = 1
                    if (flow.b(downstream, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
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
                    val flow = p1 as bh0
                    val action = b9(2, captured as RequestHandlers)
                    this.label = 1
                    val counter = bx1()
                    val collected = flow.b(rm(action, counter), this)
                    if ((if (collected !== suspended) Unit else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            11 -> {
                val producer = p1 as qu1?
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
                    val source = captured as bo
                    // p1 is cleared before suspending so the producer is not kept by this object;
                    // it was read into a local first.
                    p1 = null
                    this.label = 1
                    if (source.f(producer!!, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            12 -> {
                val collector = p1 as ch0?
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
                    val source = captured as eo
                    // p1 is cleared here after its value has been read into a local.
                    p1 = null
                    this.label = 1
                    if (source.j(collector!!, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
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
                    val offset = state.offset
                    this.label = 1
                    // Animates the offset back to 0 (offset.b + (0 - offset.b)); the view is
                    // hidden and the callback runs only after the animation returns.
                    val animated = offset.b(0.0f - offset.b, this)
                    if ((if (animated !== suspended) Unit else animated) === suspended) {
                        return suspended
                    }
                }
                (state.visibility.g as ho1).setValue(false)
                (captured as Runnable).run()
                return Unit
            }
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
                    val scope = p1 as vr1
                    val target = captured as am2
                    val handler = dx(target, 1)
                    this.label = 1
                    if (yh2.e(scope, handler, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            15 -> {
                // Toggles c between 1 and 0 every 500 ms; on failure or cancellation it is left at 0.
                val owner = captured as qy
                val level = owner.c
                val label = this.label
                var stage = 0
                if (label == 0) {
                    ResultThrower.throwOnFailure(result)
                    val previousJob = p1 as ax0?
                    if (previousJob != null) {
                        this.label = 1
                        previousJob.c(null)
                        val joined = previousJob.B(this)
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
                            level.j(1.0f)
                        }
                        else -> {
                            // With owner.a false the level stays at 1 and the coroutine parks at
                            // label 2; resuming there throws fs, and the catch block resets the
                            // level to 0.
                            level.j(1.0f)
                            if (!owner.a) {
                                this.label = 2
                                Delays.awaitCancellation(this)
                                return suspended
                            }
                        }
                    }
                    // Resuming at label 3 means a 500 ms wait just ended, so it is not repeated
                    // before the loop.
                    if (stage != 3) {
                        this.label = 3
                        if (Delays.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Each pass sets 0, waits 500 ms, sets 1 and waits 500 ms, giving one full
                    // blink per second.
                    do {
                        level.j(0.0f)
                        this.label = 4
                        if (Delays.delay(500L, this) === suspended) {
                            return suspended
                        }
                        level.j(1.0f)
                        this.label = 3
                    } while (Delays.delay(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    level.j(0.0f)
                    throw e
                }
            }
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
                    val scope = p1 as az
                    val loader = ck.i
                    val items = captured as List<*>
                    this.label = 1
                    if (loader.k(items, scope, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            17 -> {
                val message = captured as v91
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
                    val current = store.inMemoryCache.value
                    if (current is VersionedData) {
                        val transform = message.a
                        val callerContext = message.d
                        this.label = 1
                        // The VersionedData state takes the transform path at once; its result is returned
                        // directly, whether it is the final value or the suspended marker.
                        return store.writeLock().runLocked(nz(store, callerContext, transform, null), this)
                    }
                    // States other than rv1, zs2, VersionedData, ig0 and nf1 end in ErrorLog.unreachable().
                    if (current !is rv1 && current !is zs2) {
                        if (current is ig0) {
                            // An ig0 state rethrows the failure it holds.
                            throw current.b
                        }
                        if (current is nf1) {
                            ErrorLog.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        ErrorLog.unreachable()
                        return null
                    }
                    // An rv1 state that is not the one recorded in message.c rethrows its failure;
                    // when it is that same state, store.e runs before the transform.
                    if (current !== message.c) {
                        throw (current as rv1).b
                    }
                    // Label 2 resumes after store.e and then falls through to the transform at
                    // label 3.
                    this.label = 2
                    if (store.readDataAgain(this) === suspended) {
                        return suspended
                    }
                }
                val transform = message.a
                val callerContext = message.d
                this.label = 3
                return store.writeLock().runLocked(nz(store, callerContext, transform, null), this)
            }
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
                val transform = p1 as pl0
                val data = (captured as VersionedData).value
                this.label = 1
                return transform.f(data, this)
            }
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
                    val message = p1 as v91
                    val store = captured as DataStoreImpl
                    this.label = 1
                    if (store.c(message, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            20 -> {
                // Any failure while resolving or checking the entry yields true.
                val label = this.label
                // Any exception thrown while resuming with the resolved entry makes the result
                // true.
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
                        val resolved = i20.readUri(uri, this)
                        if (resolved === suspended) {
                            return suspended
                        }
                        resolved
                    } catch (e: Exception) {
                        return true
                    }
                }
                // The result is false when the document is missing, and true only when
                // document.b() holds and document.f() is 0; a failed check leaves it true.
                var empty = true
                try {
                    val document = entry as q70?
                    empty = document != null && document.isValid && document.size() == 0L
                } catch (e: Exception) {
                    // keeps the result true
                }
                return empty
            }
            21 -> {
                val loader = p1 as fg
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
                    (loader.b as qe2).m(null, or0.a)
                    val items = captured as List<*>
                    this.label = 1
                    val loaded = o40(loader, items, this).u(Unit)
                    if ((if (loaded !== suspended) Unit else loaded) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            22 -> {
                val producer = p1 as qu1?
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
                    val flow = captured as bh0
                    val collector = b9(6, producer!!)
                    // p1 is cleared after the collector has captured the producer.
                    p1 = null
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            23 -> {
                val pagingSource = captured as SearchPagingSource
                val scope = p1 as zx?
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
                    // Requests start one per source on scope and run concurrently; hs2.g then
                    // awaits them all.
                    val requests = ArrayList<Any?>(kq.n0(sources, 10))
                    val sourceCount = sources.size
                    var position = 0
                    while (position < sourceCount) {
                        val item = sources[position]
                        position++
                        val entry = item as zs0
                        val sourceIndex = entry.a
                        val source = entry.b as FeedSource
                        requests.add(g91.e(scope, null, es0(source, pagingSource, sourceIndex, null, 0), 3))
                    }
                    // p1 is cleared after all requests have been started with the scope.
                    p1 = null
                    this.label = 1
                    fetched = hs2.g(requests, this)
                    if (fetched === suspended) {
                        return suspended
                    }
                }
                val results = fetched as Iterable<*>
                val completed = ArrayList<Any?>()
                // Null results are dropped, so later steps only see sources that returned a
                // triple.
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
                    val triple = item as cs2
                    val sourceIndex = triple.f as Int
                    val source = triple.g as FeedSource
                    val articles = (triple.h as FetchResult).entries
                    val entries = ArrayList<Any?>(kq.n0(articles, 10))
                    for (element in articles) {
                        val article = element as Article
                        // A blank feed title falls back to the source name, so every article
                        // carries a readable source label.
                        var sourceName = source.meta.title
                        if (jf2.Y(sourceName)) {
                            sourceName = source.name
                        }
                        val labelled = article.withSource(sourceName, source.path)
                        entries.add(dn1(sourceIndex, labelled))
                    }
                    oq.p0(entries, tagged)
                }
                val lowered = e02.u(pagingSource.key).lowercase(Locale.ROOT)
                val query = jf2.p0(lowered).toString()
                val unsorted = ArrayList<Article>(kq.n0(tagged, 10))
                val taggedCount = tagged.size
                var taggedPosition = 0
                while (taggedPosition < taggedCount) {
                    val item = tagged[taggedPosition]
                    taggedPosition++
                    unsorted.add((item as dn1).g as Article)
                }
                // The combined articles are ranked for the trimmed, lowercased query with
                // RelevanceComparator rather than kept in source order.
                val sorted = r02.v(unsorted, RelevanceComparator(query, e02.k(query)))
                var seenPosition = 0
                while (seenPosition < taggedCount) {
                    val item = tagged[seenPosition]
                    seenPosition++
                    val pair = item as dn1
                    val sourceIndex = (pair.f as Number).toInt()
                    val article = pair.g as Article
                    val seen = pagingSource.seen
                    val guid = article.word
                    val timestamp = article.offset
                    // Each returned article is recorded by source index, item id, timestamp and
                    // guid in seenArticles.
                    seen.add(SeenArticleKey(sourceIndex, article.length, timestamp, guid))
                }
                val errors = ArrayList<SourceError>()
                var errorPosition = 0
                while (errorPosition < completedCount) {
                    val item = completed[errorPosition]
                    errorPosition++
                    val triple = item as cs2
                    val sourceIndex = triple.f as Int
                    val failures = listOfNotNull((triple.h as FetchResult).nextCursor)
                    val mapped = ArrayList<SourceError>(kq.n0(failures, 10))
                    for (failure in failures) {
                        mapped.add(SourceError(sourceIndex, failure as FetchError))
                    }
                    oq.p0(mapped, errors)
                }
                // Errors are wrapped only when at least one source failed; otherwise the error
                // slot is null.
                return xm1(
                    sorted,
                    if (errors.isEmpty()) null else SearchErrors(errors),
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            }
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
                    val item = p1 as km1
                    val holder = (captured as c21).b
                    this.label = 1
                    val done = holder.g.v(o5(holder, item, null, 8), this)
                    if ((if (done !== suspended) Unit else done) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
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
                val first = p1 as n21
                val second = captured as e9
                this.label = 1
                dr1.a(first, second, this)
                return suspended
            }
            26 -> {
                val label = this.label
                // Any exception while fetching or resuming maps to "Failed to load article"; a
                // null body maps to "Article not found".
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
                    // A blank query returns success with gd0.f without querying any source.
                    if (jf2.Y(query)) {
                        outcome = UiSuccess(gd0.f)
                    } else {
                        // Only enabled sources are searched.
                        val sources = viewModel.sources.value as Iterable<*>
                        val enabledSources = ArrayList<Any?>()
                        for (source in sources) {
                            if ((source as FeedSource).enabled) {
                                enabledSources.add(source)
                            }
                        }
                        val normalized = e02.u(query)
                        this.label = 1
                        // The inner block's result is returned directly, so a suspension there
                        // suspends this call too.
                        outcome = q5(viewModel, enabledSources, normalized, this, 2).u(Unit)
                    }
                }
                return outcome
            }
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
                    val source = p1 as zm2
                    val flow = ez2.v(d22.w(b81(source, 0)))
                    val collector = b9(9, captured as ae1)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultThrower.throwOnFailure(result)
                } else {
                    ResultThrower.throwOnFailure(result)
                    val flow: bh0 = p1 as oe2
                    val collector = b9(10, captured as qb1)
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                }
                ErrorLog.nothingReturned()
                return null
            }
        }
    }
}
