package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit under its short name.
 */
public final class it2 {
    public static final Unit a = Unit.INSTANCE;

    private it2() {
    }
}
