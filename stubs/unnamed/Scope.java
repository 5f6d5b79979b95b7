// Stand-in for Compose UI's draw scope of a layout node: the canvas scope it draws into and its layout direction.
package unnamed;

public class Scope {
    public final Area drawScope;
    private final LayoutDirection layoutDirection;

    public Scope(Area drawScope, LayoutDirection layoutDirection) {
        this.drawScope = drawScope;
        this.layoutDirection = layoutDirection;
    }

    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    /** The canvas drawn into. */
    public interface Area {
        /** Width in the high 32 bits and height in the low, as float bits. */
        long size();
    }
}
