package unnamed;

/**
 * The settings screen's collapsible section: a header with its title and icon that a click opens
 * or shuts, and its content while open.
 */
public final class SettingsSection {
    private SettingsSection() {
    }

    public static void show(String title, int icon, String tag, boolean expanded, Callback onClick, ComposableLambda content,
            Composer composer, int changed) {
        // Each section's group is keyed by its tag's hash, so every section keeps its own slot.
        composer.startReplaceGroup(tag.hashCode());
        composer.record("tag", tag);
        composer.record("text", title);
        composer.record("icon", icon);
        composer.record("click", onClick);
        // The content is composed only while expanded; a shut section records the header alone.
        if (expanded) {
            content.render(null, composer, 0);
        }
        composer.endGroup(false);
    }
}
