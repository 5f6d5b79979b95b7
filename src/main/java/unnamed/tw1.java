package unnamed;

/**
 * The observer attached to the lifecycle of owner.
 */
public final class tw1 {
    public final int kind;
    public final g31 owner;

    public tw1(int kind, g31 owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
