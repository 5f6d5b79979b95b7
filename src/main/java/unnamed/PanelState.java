package unnamed;

/**
 * What the settings panel shows: the empty-or-expanded part, the collapsed content, and whether it
 * is expanded.
 */
public final class PanelState {
    public final boolean showEmptyOrExpanded;
    public final boolean showCollapsedContent;
    public final boolean expanded;

    public PanelState(boolean showEmptyOrExpanded, boolean showCollapsedContent, boolean expanded) {
        this.showEmptyOrExpanded = showEmptyOrExpanded;
        this.showCollapsedContent = showCollapsedContent;
        this.expanded = expanded;
    }
}
