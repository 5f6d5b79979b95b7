// Stand-in for Compose UI's Density: dp to pixels by a scale factor.
package unnamed;

public class Density {
    public final float density;

    public Density(float density) {
        this.density = density;
    }

    public float toPx(float dp) {
        return dp * density;
    }

    public int roundToPx(float dp) {
        // NaN rounds to 0 here; Compose's roundToPx throws on NaN.
        return Math.round(toPx(dp));
    }
}
