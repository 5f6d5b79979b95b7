/*
 * Holds a constant flag value of zero, set when the class loads.
 */
package unnamed;

public abstract class FloatDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Float.floatToRawIntBits(Float.NaN);
        Float.floatToRawIntBits(Float.NaN);
    }
}
