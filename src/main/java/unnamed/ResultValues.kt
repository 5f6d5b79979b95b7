package unnamed

/** The raw value a Result holds: the value itself, or the failure a resumed frame receives. */
val Result<Any?>.rawValue: Any?
    get() = fold({ it }, { ResultThrower.createFailure(it) })
