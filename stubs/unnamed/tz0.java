// Stand-in for Compose UI's LayoutNodeKt: a is requireOwner.
package unnamed;

public final class tz0 {
    private tz0() {
    }

    public static Object a(qz0 node) {
        return LayoutLookup.requireOwner(node);
    }
}
