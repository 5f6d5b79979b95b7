// Stand-in for Compose foundation's WindowInsets: insets in pixels for a density.
package unnamed;

public interface PaddingSource {
    int calculateTopPadding(Density density);

    int calculateBottomPadding(Density density);

    int calculateLeftPadding(Density density, LayoutDirection layoutDirection);

    int calculateRightPadding(Density density, LayoutDirection layoutDirection);
}
