// Stand-in for Compose runtime's MutableVector list view: vector is the vector.
package unnamed;

public final class MutableVectorList {
    public final Object vector;

    public MutableVectorList(MutableVector vector) {
        this.vector = vector;
    }

    public Object get(int index) {
        return ((MutableVector) vector).content[index];
    }
}
