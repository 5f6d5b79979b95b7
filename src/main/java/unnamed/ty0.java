package unnamed;

/**
 * Lambda under its short name.
 */
public abstract class ty0 extends Lambda {
    public ty0(int arity) {
        super(arity);
    }
}
