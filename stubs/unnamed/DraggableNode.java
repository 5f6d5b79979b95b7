// Stand-in for Compose foundation's DraggableNode: the axis it drags along.
package unnamed;

public final class DraggableNode {
    public final Orientation orientation;

    public DraggableNode(Orientation orientation) {
        this.orientation = orientation;
    }
}
