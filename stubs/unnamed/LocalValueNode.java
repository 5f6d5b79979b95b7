// Stand-in for a Compose modifier node that keeps a composition local's value and a copy of it.
package unnamed;

public final class LocalValueNode {
    public LocalValue value;
    public LocalValueCopy copy;
}
