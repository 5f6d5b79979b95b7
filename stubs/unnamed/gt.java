// Stand-in for Compose UI's ComposableSingletons of the compose views: a is the empty content.
package unnamed;

public final class gt {
    public static final pl0 a = (composer, changed) -> UnitValue.INSTANCE;

    private gt() {
    }
}
