package unnamed;

/**
 * The latest listener given to a composable, read when it is due.
 */
public final class ListenerRef extends MutableState {
    /**
     * listener is the first value the state holds.
     */
    public ListenerRef(Object listener) {
        super(listener);
    }
}
