// Stand-in for a node's copy of a composition local's three parts.
package unnamed;

public final class n8 {
    public final Object a;
    public final Object b;
    public final Object c;

    public n8(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
