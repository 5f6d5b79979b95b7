package unnamed;

/**
 * The observer attached to the lifecycle of owner.
 */
public final class OwnerObserver {
    public final int kind;
    public final LifecycleOwner owner;

    public OwnerObserver(int kind, LifecycleOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
