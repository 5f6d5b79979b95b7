// Stand-in for Compose UI's EmptyPointerEvent, under the name ModifierHostNode reads.
package unnamed;

public final class ConstraintDefaults {
    public static final Constraints EMPTY = new Constraints(false);

    private ConstraintDefaults() {
    }
}
