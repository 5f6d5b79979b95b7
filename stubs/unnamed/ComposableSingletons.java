// Stand-in for Compose UI's ComposableSingletons of the compose views: EMPTY_CONTENT is the empty content.
package unnamed;

public final class ComposableSingletons {
    public static final pl0 EMPTY_CONTENT = (composer, changed) -> UnitValue.INSTANCE;

    private ComposableSingletons() {
    }
}
