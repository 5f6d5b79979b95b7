// Stand-in for Compose UI's BiasAlignment: horizontal and vertical bias from -1 to 1.
package unnamed;

public final class Alignment {
    public final float horizontalBias;
    public final float verticalBias;

    public Alignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    @Override
    public boolean equals(Object other) {
        // Float == makes a NaN bias unequal to itself, unlike BiasAlignment's data-class equals,
        // which uses Float.compare.
        return other instanceof Alignment && ((Alignment) other).horizontalBias == horizontalBias && ((Alignment) other).verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }

    @Override
    public String toString() {
        return "BiasAlignment(horizontalBias=" + horizontalBias + ", verticalBias=" + verticalBias + ")";
    }
}
