package unnamed;

/**
 * The class loader a window extensions check loads classes with.
 */
public final class yv {
    public final ClassLoader a;

    public yv(ClassLoader a) {
        this.a = a;
    }
}
