// Stand-in for a Compose runtime read record: the state object read and the scope that read it.
package unnamed;

public final class ObservedEntry {
    public final Object value;
    public final Observer observer;

    public ObservedEntry(Object value, Observer observer) {
        this.value = value;
        this.observer = observer;
    }
}
