package unnamed;

/**
 * Something a task closes when it is done.
 */
public interface fj2 {
    void close();
}
