// Stand-in for Compose runtime's Composer.Empty: the value of a slot nothing was remembered in.
package unnamed;

public final class ComposerDefaults {
    public static final Object EMPTY = new Object() {
        @Override
        public String toString() {
            return "Empty";
        }
    };

    private ComposerDefaults() {
    }
}
