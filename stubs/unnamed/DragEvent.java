// Stand-in for Compose foundation's DragDelta event: the packed Offset moved (x high, y low 32 bits).
package unnamed;

public final class DragEvent {
    public final long delta;

    public DragEvent(long delta) {
        this.delta = delta;
    }
}
