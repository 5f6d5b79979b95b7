package unnamed;

/**
 * An owner of a lifecycle (androidx.lifecycle's LifecycleOwner): g is its lifecycle, and a on it
 * adds an observer.
 */
public interface g31 {
    Lifecycle g();

    /** A lifecycle that observers are added to. */
    interface Lifecycle {
        void a(Object observer);
    }
}
