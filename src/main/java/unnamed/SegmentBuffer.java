package unnamed;

import okio.Segment;
import okio.SegmentPool;

/**
 * Bytes kept in a circular list of okio segments, head first, with their count in size.
 */
public final class SegmentBuffer {
    public Segment head;
    public long size;

    /**
     * Returns the tail segment with room for at least minimumCapacity more bytes, adding a pooled
     * segment when the tail is full or shared.
     */
    public Segment writableSegment(int minimumCapacity) {
        // The first segment links to itself both ways, making a ring of one.
        if (head == null) {
            Segment segment = SegmentPool.take();
            head = segment;
            segment.prev = segment;
            segment.next = segment;
            return segment;
        }
        Segment tail = head.prev;
        // A segment that is not the owner must not be written to, so a new one is added even if it
        // has room. size is left unchanged here.
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }
}
