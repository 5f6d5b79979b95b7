/*
 * Wraps density-independent PaddingValues so callers get pixel padding. Each side is resolved,
 * then converted with the given Density's roundToPx, and left and right follow the supplied layout
 * direction. Equality and hashing delegate to the wrapped values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PaddingValuesImpl implements PaddingSource {
    public final PaddingValues paddingValues;

    public PaddingValuesImpl(PaddingValues paddingValues) {
        this.paddingValues = paddingValues;
    }

    @Override
    public final int calculateTopPadding(Density density) {
        return density.roundToPx(this.paddingValues.calculateTopPadding());
    }

    @Override
    public final int calculateBottomPadding(Density density) {
        return density.roundToPx(this.paddingValues.calculateBottomPadding());
    }

    @Override
    public final int calculateRightPadding(Density density, LayoutDirection layoutDirection) {
        // Left and right depend on layout direction, so start and end padding can swap between
        // left-to-right and right-to-left layouts.
        return density.roundToPx(this.paddingValues.calculateRightPadding(layoutDirection));
    }

    @Override
    public final int calculateLeftPadding(Density density, LayoutDirection layoutDirection) {
        return density.roundToPx(this.paddingValues.calculateLeftPadding(layoutDirection));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaddingValuesImpl)) {
            return false;
        }
        return Intrinsics.areEqual(((PaddingValuesImpl) obj).paddingValues, this.paddingValues);
    }

    @Override
    public final int hashCode() {
        return this.paddingValues.hashCode();
    }

    @Override
    public final String toString() {
        PaddingValues paddingValue = this.paddingValues;
        // The text form always resolves sides as left-to-right, listing left, top, right and
        // bottom in that order regardless of the actual layout.
        LayoutDirection direction = LayoutDirection.Ltr;

        return "PaddingValues(" + Dp.toStringValue(paddingValue.calculateLeftPadding(direction)) + ", " + Dp.toStringValue(paddingValue.calculateTopPadding()) + ", " + Dp.toStringValue(paddingValue.calculateRightPadding(direction)) + ", " + Dp.toStringValue(paddingValue.calculateBottomPadding()) + ")";
    }
}
