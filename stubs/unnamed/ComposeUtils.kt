// Stand-in for Compose runtime helpers: changed-flag updates, remembered composable lambdas, rememberSaveable, composition locals and CompositionLocalProvider, with Compose UI's Color(long) and MotionScheme springs.
package unnamed

import kotlinx.coroutines.CoroutineScope as KCoroutineScope

object ComposeUtils {
    private const val PROVIDER_KEY = -1350970552

    /** Values provided to composition locals, by key; the last provided value wins. */
    @JvmField
    val locals = HashMap<Any?, Any?>()

    /** The stand-in compares every parameter again, so changed flags pass through as they are. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = flags

    @JvmStatic
    fun changedFlags(flags: Int): Int = flags

    /** Remembers one composable lambda for the key in the current group, updating its block. */
    @JvmStatic
    fun rememberLambda(key: Int, block: Any?, composer: UiComposer): ComposableLambda {
        val remembered = composer.rememberedValue()
        if (remembered === ComposerDefaults.EMPTY) {
            val lambda = ComposableLambda(key, block)
            composer.updateRememberedValue(lambda)
            return lambda
        }
        return (remembered as ComposableLambda).also { it.block = block }
    }

    @JvmStatic
    fun composableLambda(key: Int, block: Any?, composer: Composer): ComposableLambda = rememberLambda(key, block, composer)

    @JvmStatic
    fun defaultSpring(): Spring = Spring()

    /** Remembers the value init makes; the stand-in keeps no saved instance state, so saver is unused. */
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver?, init: Callback, composer: Composer, changed: Int): Any? {
        var value = composer.rememberedValue()
        // The inputs are ignored, so a changed input keeps the old value, unlike Compose, which
        // runs init again.
        if (value === ComposerDefaults.EMPTY) {
            value = init.call()
            composer.updateRememberedValue(value)
        }
        return value
    }

    /** The value provided for the composition local key, read from a modifier node. */
    @JvmStatic
    fun localValue(node: Any?, key: Any?): Any? = locals[key]

    /** Whether the layout node has a lookahead pass, as a lookahead root's children do. */
    @JvmStatic
    fun hasLookahead(node: LayoutNode): Boolean = node.nodeState.lookaheadPassDelegate != null

    /** Runs a suspend block with a CoroutineScope receiver in a child scope. */
    @Suppress("UNCHECKED_CAST")
    suspend fun withScope(block: Any?): Any? =
        kotlinx.coroutines.coroutineScope(block as suspend KCoroutineScope.() -> Any?)

    /** Runs block for each gesture in a pointer scope; no pointer events arrive here, so it returns at once. */
    suspend fun collect(scope: Any?, block: Any?) {
    }

    /** Color(value): the packed colour itself. */
    @JvmStatic
    fun color(value: Long): Long = value

    /** MotionScheme's spec of a kind: a critically damped spring, stiffer for effects than for movement. */
    @JvmStatic
    fun spec(scheme: Any?, mode: Mode): AnimationSpec = SpringConfig(1f, if (mode == Mode.FastEffects) 3800f else 1400f, null)

    /** CompositionLocalProvider(value, content). */
    @JvmStatic
    fun bind(value: ProvidedValue, content: SuspendFunction2, composer: Composer, changed: Int) {
        composer.startRestartGroup(PROVIDER_KEY)
        // The value stays in locals after content returns, unlike CompositionLocalProvider, which
        // provides it only inside content.
        locals[value.key] = value.value
        content.invoke(composer, changed)
        composer.endRestartGroup()?.block = ComposableHolder(value, content, changed, 2)
    }

    /** CompositionLocalProvider(vararg values, content). */
    @JvmStatic
    fun bindAll(values: Array<ProvidedValue>, content: SuspendFunction2, composer: Composer, changed: Int) {
        composer.startRestartGroup(PROVIDER_KEY)
        for (value in values) locals[value.key] = value.value
        content.invoke(composer, changed)
        composer.endRestartGroup()?.block = ComposableHolder(values, content, changed, 3)
    }
}
