// Stand-in for a node's copy of a composition local's three parts.
package unnamed;

public final class LocalValueCopy {
    public final Object first;
    public final Object second;
    public final Object third;

    public LocalValueCopy(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
