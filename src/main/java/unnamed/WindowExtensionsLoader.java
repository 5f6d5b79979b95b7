package unnamed;

/**
 * The class loader a window extensions check loads classes with.
 */
public final class WindowExtensionsLoader {
    public final ClassLoader loader;

    public WindowExtensionsLoader(ClassLoader loader) {
        this.loader = loader;
    }
}
