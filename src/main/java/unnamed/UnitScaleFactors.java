/*
 * Density scale with density and font scale both fixed at 1, so values convert unscaled.
 */
package unnamed;

public final class UnitScaleFactors implements DensityScale {
    @Override // unnamed.DensityScale
    public final float density() {
        return 1.0f;
    }

    @Override // unnamed.DensityScale
    public final float fontScale() {
        return 1.0f;
    }
}
