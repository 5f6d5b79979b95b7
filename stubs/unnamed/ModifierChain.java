// Stand-in for Compose UI's CombinedModifier: outer then inner.
package unnamed;

public final class ModifierChain implements ModifierElement {
    public final ModifierElement outer;
    public final ModifierElement inner;

    public ModifierChain(ModifierElement outer, ModifierElement inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public Object fold(SuspendFunction2 operation, Object initial) {
        return inner.fold(operation, outer.fold(operation, initial));
    }

    @Override
    public boolean any(Options predicate) {
        return outer.any(predicate) || inner.any(predicate);
    }
}
