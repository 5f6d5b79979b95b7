// Stand-in for Compose runtime's MutableVector: f is the backing array, h the size.
package unnamed;

public final class de1 {
    public Object[] f = new Object[16];
    public int h;
}
