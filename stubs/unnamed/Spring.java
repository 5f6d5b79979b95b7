// Stand-in for the unit Density(1f) that ComposeUtils.defaultSpring gives the lazy-list defaults.
package unnamed;

public final class Spring extends Density {
    public Spring() {
        super(1.0f);
    }
}
