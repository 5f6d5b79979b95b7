// Stand-in for Compose UI's Dp.toString.
package unnamed;

public final class Dp {
    private Dp() {
    }

    public static String toStringValue(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
