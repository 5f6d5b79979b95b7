// Stand-in for a Compose node drawn in a shape (foundation's BackgroundNode): its shape and the outline last made from it.
package unnamed;

public final class Node {
    public final Shape shape;
    public Object outline;

    public Node(Shape shape) {
        this.shape = shape;
    }

    /** Compose UI's Shape: the outline it has at a size (width high, height low 32 bits, float bits). */
    public interface Shape {
        Object createOutline(long size, LayoutDirection layoutDirection, Object density);
    }
}
