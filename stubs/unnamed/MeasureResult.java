// Stand-in for Compose UI's MeasureResult: the measured size, and placeChildren to place the children.
package unnamed;

public interface MeasureResult {
    int getWidth();

    int getHeight();

    void placeChildren();
}
