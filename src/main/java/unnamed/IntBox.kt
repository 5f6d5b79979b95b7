package unnamed

// Kotlin's Ref boxes, which let a lambda change a local of the code that made it.

/** A boxed Int. */
class IntBox {
    @JvmField
    var value: Int = 0
}

/** A boxed Float. */
class FloatHolder {
    @JvmField
    var value: Float = 0f
}

/** A boxed reference. */
typealias ObjectBox = ResultHolder
