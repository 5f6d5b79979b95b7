// Stand-in for Compose UI's empty MeasureResult of a lazy list that was not measured yet.
package unnamed;

public final class Fling implements MeasureResult {
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void placeChildren() {
    }
}
