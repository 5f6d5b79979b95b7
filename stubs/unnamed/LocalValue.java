// Stand-in for the value a composition local provides: three parts first, second and third.
package unnamed;

public final class LocalValue {
    public final Object first;
    public final Object second;
    public final Object third;

    public LocalValue(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
