package unnamed;

/**
 * What the settings panel shows: the empty-or-expanded part, whether it is collapsed with no items,
 * and whether it is expanded.
 */
public final class PanelState {
    public final boolean showEmptyOrExpanded;
    public final boolean collapsedEmpty;
    public final boolean expanded;

    /**
     * Each flag is stored as given; none is derived from another here.
     */
    public PanelState(boolean showEmptyOrExpanded, boolean collapsedEmpty, boolean expanded) {
        this.showEmptyOrExpanded = showEmptyOrExpanded;
        this.collapsedEmpty = collapsedEmpty;
        this.expanded = expanded;
    }
}
