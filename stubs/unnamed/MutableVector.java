// Stand-in for Compose runtime's MutableVector: content is the backing array, size the size.
package unnamed;

public final class MutableVector {
    public Object[] content = new Object[16];
    public int size;
}
