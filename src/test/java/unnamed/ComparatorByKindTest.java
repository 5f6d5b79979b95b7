/*
 * Checks the order ComparatorByKind gives for each kind by sorting small lists of the matching
 * item type: SortItem by descending priority, byte arrays by length then signed bytes, RangeItem,
 * LineSpan and Tagged ascending, and LayoutNode by z-index then placement order.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ComparatorByKindTest {
    private static List sorted(int kind, Object... items) {
        List list = new ArrayList(Arrays.asList(items));
        list.sort(new ComparatorByKind(kind));
        return list;
    }

    @Test
    public void kindZeroPutsTheHighestPriorityFirst() {
        List list = sorted(0, new SortItem(1), new SortItem(5), new SortItem(3));
        assertEquals(5, ((SortItem) list.get(0)).priority);
        assertEquals(1, ((SortItem) list.get(2)).priority);
    }

    @Test
    public void kindOneOrdersByLengthThenBySignedBytes() {
        byte[] longer = {0, 0, 0};
        byte[] high = {(byte) 0x01, 0};
        // As a signed byte 0x80 is -128, so low sorts before high (1) although both are two bytes
        // long, and the three-byte array comes last on length alone.
        byte[] low = {(byte) 0x80, 0};
        List list = sorted(1, longer, high, low);
        assertSame(low, list.get(0));
        assertSame(high, list.get(1));
        assertSame(longer, list.get(2));
        assertEquals(0, new ComparatorByKind(1).compare(new byte[] {1, 2}, new byte[] {1, 2}));
    }

    @Test
    public void kindsTwoThreeAndAboveFourOrderAscending() {
        List ranges = sorted(2, new RangeItem(9), new RangeItem(-2));
        assertEquals(-2, ((RangeItem) ranges.get(0)).position);
        List spans = sorted(3, new LineSpan(0, 10), new LineSpan(4, 6));
        assertEquals(4, ((LineSpan) spans.get(0)).start);
        // The order follows span length end - start: (4, 6) of length 2 precedes (0, 10) of length
        // 10, and two empty spans compare equal though their starts differ.
        assertEquals(0, new ComparatorByKind(3).compare(new LineSpan(3, 3), new LineSpan(7, 7)));
        List tagged = sorted(7, new Tagged(3), new Tagged(1));
        assertEquals(1, ((Tagged) tagged.get(0)).key);
    }

    @Test
    public void kindFourOrdersByZIndexThenBySortIndex() {
        LayoutNode front = new LayoutNode(1);
        front.nodeState.pass.zIndex = 2f;
        LayoutNode laterPlaced = new LayoutNode(2);
        // The two nodes without a z-index set are ordered by placeOrder, 0 before 1, and front,
        // with z-index 2, goes after both.
        laterPlaced.placeOrder = 1;
        LayoutNode firstPlaced = new LayoutNode(3);
        firstPlaced.placeOrder = 0;
        List list = sorted(4, front, laterPlaced, firstPlaced);
        assertArrayEquals(new Object[] {firstPlaced, laterPlaced, front}, list.toArray());
    }
}
