package unnamed

// The names the written-out coroutine code gives Kotlin's own types.

typealias Continuation = kotlin.coroutines.Continuation<Any?>
typealias ContinuationHandle = Continuation
typealias SuspendMarker = SuspendState
typealias CoroutineSupport = ResultThrower
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias BinaryFunction = SuspendFunction2

/** Kotlin's Unit as the Java name Unit.INSTANCE reads it. */
val Unit.INSTANCE: Unit
    get() = this

typealias LaunchScope = kotlinx.coroutines.CoroutineScope
