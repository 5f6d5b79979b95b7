// Stand-in for Compose UI's TransformOrigin: two fractions of the layer size, packed (x high, y low 32 bits).
package unnamed;

public final class Origins {
    private Origins() {
    }

    public static long create(float pivotFractionX, float pivotFractionY) {
        return DrawHelpers.packFloats(pivotFractionX, pivotFractionY);
    }
}
