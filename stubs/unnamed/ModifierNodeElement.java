// Stand-in for Compose UI's ModifierNodeElement: create makes the node, update updates it.
package unnamed;

public abstract class ModifierNodeElement implements ModifierElement {
    public abstract AbstractPreference create();

    public abstract void update(AbstractPreference node);

    @Override
    public Object fold(SuspendFunction2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public boolean any(Options predicate) {
        return (Boolean) predicate.invoke(this);
    }
}
