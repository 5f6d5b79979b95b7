// Stand-in for Compose runtime's Composer.Empty under the name ScrollDefaults gives it.
package unnamed;

public final class ComposerSentinels {
    public static final Object EMPTY = ComposerDefaults.EMPTY;

    private ComposerSentinels() {
    }
}
