// Stand-in for Compose UI's Modifier companion: the empty modifier.
package unnamed;

public final class ModifierCompanion extends Modifier2 {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(0, null);
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
