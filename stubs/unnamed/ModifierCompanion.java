// Stand-in for Compose UI's Modifier companion: the empty modifier.
package unnamed;

public final class ModifierCompanion implements ModifierElement {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
    }

    @Override
    public Object fold(SuspendFunction2 operation, Object initial) {
        return initial;
    }

    @Override
    public boolean any(Options predicate) {
        return false;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
