// Stand-in for Compose foundation's DragScope: moves the dragged content by a distance in pixels.
package unnamed;

public interface DragTarget {
    void dragBy(float pixels);
}
