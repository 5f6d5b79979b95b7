// Stand-in for Compose runtime's MutableVector list view: g is the vector.
package unnamed;

public final class kd1 {
    public final Object g;

    public kd1(de1 vector) {
        this.g = vector;
    }

    public Object get(int index) {
        return ((de1) g).f[index];
    }
}
