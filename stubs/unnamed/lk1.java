// Stand-in for a Compose composition local: a is its key.
package unnamed;

public final class lk1 {
    public static final Object a = new Object();

    private lk1() {
    }
}
