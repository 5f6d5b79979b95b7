// Stand-in for the base touch-slop dimension of Compose's handwriting bounds, in dp.
package unnamed;

public final class Dimensions {
    public static final int BASE = 10;

    private Dimensions() {
    }
}
