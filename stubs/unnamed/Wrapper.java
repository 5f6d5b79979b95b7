// Stand-in for Compose runtime's RememberObserverHolder: a remembered value as the slot table stores it.
package unnamed;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
