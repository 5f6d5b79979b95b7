// Stand-in for Compose foundation's drag start/stop callbacks.
package unnamed;

public interface DragHandler {
}
