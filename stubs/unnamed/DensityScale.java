// Stand-in for Compose ui-unit's Density: the pixels per dp and the font scale.
package unnamed;

public interface DensityScale {
    float density();

    float fontScale();
}
