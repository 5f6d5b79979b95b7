package unnamed

// The names the written-out coroutine code gives Kotlin's own types.

typealias Continuation = kotlin.coroutines.Continuation<Any?>
