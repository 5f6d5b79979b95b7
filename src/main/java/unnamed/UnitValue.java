package unnamed;

import kotlin.Unit;

/**
 * Kotlin's Unit for the files that name it UnitValue.
 */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;

    private UnitValue() {
    }
}
