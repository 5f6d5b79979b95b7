// Stand-in for Compose UI's semantics setters: paneTitle and role, and the delegated properties they are named by.
package unnamed;

public final class StyleDefaults {
    public static final StyleProperty[] PROPERTIES = new StyleProperty[12];

    static {
        for (int i = 0; i < PROPERTIES.length; i++) {
            PROPERTIES[i] = new StyleProperty();
        }
    }

    private StyleDefaults() {
    }

    public static void setLabel(PreferenceScreen receiver, String paneTitle) {
        receiver.set(StyleKeys.PANE_TITLE, paneTitle);
    }

    public static void setKind(PreferenceScreen receiver, int role) {
        receiver.set(StyleKeys.ROLE, new IntValue(role));
    }
}
