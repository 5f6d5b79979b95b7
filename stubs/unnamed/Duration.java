// Stand-in for Compose foundation's DragEvent.DragStopped: the velocity the drag ended with.
package unnamed;

public final class Duration {
    public final long velocity;

    public Duration(long velocity) {
        this.velocity = velocity;
    }
}
