/*
 * Builds one shared default scroll configuration when the class loads. Also provides a composable
 * helper that remembers a ScrollState factory keyed on the initial value and capacity, and hands
 * that factory to rememberSaveable with ScrollState.SAVER.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class ScrollDefaults {
    public static final DefaultConfig DefaultConfig;

    static {
        Fling fling = new Fling();
        // The default config owns a coroutine scope with an empty context; it is created once and
        // shared by every user of DefaultConfig.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        Spring spring = ComposeUtils.defaultSpring();
        long constraints = Constraints.create(0, 0, 0, 0, 15);
        DefaultConfig = new DefaultConfig(null, 0, false, 0.0F, fling, 0.0F, false, scope, spring, constraints, CollectionsKt.emptyList(), 0, 0, 0, Orientation.Vertical, 0, 0);
    }

    public static final ScrollState rememberScrollState(int initial, int capacity, Composer composer, int defaults) {
        // Bits in defaults mark arguments the caller left out: bit 0 resets initial to 0 and bit 1
        // resets capacity to 0. With defaults = 3, both become 0.
        if ((defaults & 1) != 0) {
            initial = 0;
        }
        if ((defaults & 2) != 0) {
            capacity = 0;
        }
        Object[] inputs = new Object[0];
        Saver saver = ScrollState.SAVER;
        // The non-short-circuit OR makes both changed calls run every time. The factory is rebuilt
        // when either value changes, or when nothing has been remembered yet.
        boolean invalid = composer.changed(initial) | composer.changed(capacity);
        Object value = composer.rememberedValue();
        if (invalid || value == ComposerDefaults.EMPTY) {
            int initialValue = initial;
            int capacityValue = capacity;
            value = (Callback) () -> new ScrollState(initialValue, capacityValue);
            composer.updateRememberedValue(value);
        }
        return (ScrollState) ComposeUtils.rememberSaveable(inputs, saver, (Callback) value, composer, 0);
    }
}
