// Stand-in for Compose UI's TransformOrigin: pivot fractions packed as float bits (x high, y low 32 bits).
package unnamed;

public final class TransformOrigin {
    private TransformOrigin() {
    }

    public static long of(float pivotFractionX, float pivotFractionY) {
        return Origins.create(pivotFractionX, pivotFractionY);
    }
}
