package unnamed;

/**
 * An owner of a lifecycle (androidx.lifecycle's LifecycleOwner).
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();

    /** A lifecycle that observers are added to. */
    interface Lifecycle {
        /**
         * Observers are passed as plain Object; the lifecycle decides what it accepts.
         */
        void addObserver(Object observer);
    }
}
