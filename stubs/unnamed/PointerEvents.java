// Stand-in for Compose UI's EmptyPointerEvent, the pointer event with no changes (a Constraints in these files).
package unnamed;

public final class PointerEvents {
    public static final Constraints EMPTY = new Constraints(false);

    private PointerEvents() {
    }
}
