/*
 * One Comparator class whose ordering rule is picked by the kind given at construction. Each kind
 * expects a different element type, so a mismatched element throws ClassCastException. Kinds 0 to
 * 4 each have their own rule, and any other value uses the tagged-key rule.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Class: unnamed.ComparatorByKind
public final class ComparatorByKind implements Comparator {
    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                SortItem first = (SortItem) o1;
                // The arguments are swapped, so higher priority sorts first: o1 with priority 2
                // against o2 with priority 5 gives a positive result.
                return ComparisonsKt.compareValues(((SortItem) o2).priority, first.priority);
            }
            case 1: {
                byte[] left = (byte[]) o1;
                byte[] right = (byte[]) o2;
                // Shorter arrays sort first, and equal lengths compare by the first differing
                // signed byte, so {1, 2} against {1, 3} gives -1 and {5} against {1, 2} also gives
                // -1.
                if (left.length == right.length) {
                    for (int index = 0; index < left.length; index++) {
                        byte leftByte = left[index];
                        byte rightByte = right[index];
                        if (leftByte != rightByte) {
                            return leftByte - rightByte;
                        }
                    }
                    return 0;
                }
                return left.length - right.length;
            }
            case 2: {
                RangeItem first = (RangeItem) o1;
                RangeItem second = (RangeItem) o2;
                return ComparisonsKt.compareValues(first.position, second.position);
            }
            case 3: {
                LineSpan first = (LineSpan) o1;
                LineSpan second = (LineSpan) o2;
                // Orders spans by their length, end minus start.
                return first.end - first.start - (second.end - second.start);
            }
            case 4: {
                LayoutNode first = (LayoutNode) o1;
                LayoutNode second = (LayoutNode) o2;
                float firstZIndex = first.nodeState.pass.zIndex;
                float secondZIndex = second.nodeState.pass.zIndex;
                // An equal z-index falls back to the sort index.
                return firstZIndex == secondZIndex ? ComparisonsKt.compareValues(first.getSortIndex(), second.getSortIndex()) : Float.compare(firstZIndex, secondZIndex);
            }
            default: {
                Tagged first = (Tagged) o1;
                Tagged second = (Tagged) o2;
                return ComparisonsKt.compareValues(first.key, second.key);
            }
        }
    }
}
