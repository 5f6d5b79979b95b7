// Stand-in for Compose UI's ModifierNodeElement: a creates the node, b updates it.
package unnamed;

public abstract class mb1 implements ModifierElement {
    public abstract hb1 a();

    public abstract void b(hb1 node);

    @Override
    public Object fold(SuspendFunction2 operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    public boolean any(Options predicate) {
        return (Boolean) predicate.invoke(this);
    }
}
