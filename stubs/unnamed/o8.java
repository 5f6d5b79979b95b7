// Stand-in for the value a composition local provides: three parts a, b and c.
package unnamed;

public final class o8 {
    public final Object a;
    public final Object b;
    public final Object c;

    public o8(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
