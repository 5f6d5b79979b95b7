// Stand-in for Compose UI's SemanticsProperties keys, by name.
package unnamed;

/**
 * Plain strings here, unlike Compose's SemanticsPropertyKey objects.
 */
public final class StyleKeys {
    public static final String KIND = "LiveRegion";
    public static final String DESCRIPTION = "ContentDescription";
    public static final String FRACTION = "TraversalIndex";
    public static final String TAG = "TestTag";
    public static final String PANE_TITLE = "PaneTitle";
    public static final String ROLE = "Role";

    private StyleKeys() {
    }
}
