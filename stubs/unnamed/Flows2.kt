// Stand-in for Compose runtime's CompositionLocalProvider and Compose UI's Color(long).
package unnamed

object Flows2 {
    private const val PROVIDER_KEY = -1350970552

    /** Color(value): the packed colour itself. */
    @JvmStatic
    fun color(value: Long): Long = value

    /** MotionScheme's spec of a kind: a critically damped spring, stiffer for effects than for movement. */
    @JvmStatic
    fun spec(scheme: Any?, mode: Mode): AnimationSpec = SpringConfig(1f, if (mode == Mode.FastEffects) 3800f else 1400f, null)

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    fun bind(value: ContentSlot, content: SuspendFunction2, composer: Composer, changed: Int) {
        composer.startRestartGroup(PROVIDER_KEY)
        ComposeUtils.locals[value.key] = value.value
        content.invoke(composer, changed)
        composer.endRestartGroup()?.block = ComposableHolder(value, content, changed, 2)
    }

    /** CompositionLocalProvider(vararg values, content). */
    @JvmStatic
    fun bindAll(values: Array<ContentSlot>, content: SuspendFunction2, composer: Composer, changed: Int) {
        composer.startRestartGroup(PROVIDER_KEY)
        for (value in values) ComposeUtils.locals[value.key] = value.value
        content.invoke(composer, changed)
        composer.endRestartGroup()?.block = ComposableHolder(values, content, changed, 3)
    }
}
