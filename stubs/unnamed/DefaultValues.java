// Stand-in for Compose UI's Modifier companion under the name ComposableHolder reads it by.
package unnamed;

public final class DefaultValues {
    public static final Modifier2 MODIFIER = ModifierCompanion.INSTANCE;

    private DefaultValues() {
    }
}
