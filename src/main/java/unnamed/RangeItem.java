package unnamed;

/**
 * An item sorted by its position.
 */
public final class RangeItem {
    public final int position;

    /**
     * Items sort by this position alone.
     */
    public RangeItem(int position) {
        this.position = position;
    }
}
