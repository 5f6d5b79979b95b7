package unnamed

/** Kotlin's emptySet under its short name. */
object kd0 {
    @JvmField
    val f: Set<Nothing> = emptySet()
}

/** Kotlin's emptyList under its short name. */
object gd0 {
    @JvmField
    val f: List<Nothing> = emptyList()
}
