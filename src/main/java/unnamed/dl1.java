package unnamed;

/**
 * A paging event that inserts pages loaded for load type a (PageEvent.Insert).
 */
public final class dl1 extends gl1 {
    public final z41 a;

    public dl1(z41 a) {
        this.a = a;
    }
}
