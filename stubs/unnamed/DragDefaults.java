// Stand-in for Compose foundation's draggable defaults: callbacks that do nothing.
package unnamed;

public final class DragDefaults {
    public static final DragHandler DEFAULT = new DragHandler() {
    };

    private DragDefaults() {
    }
}
