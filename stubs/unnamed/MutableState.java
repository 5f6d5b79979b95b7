// Stand-in for Compose runtime's MutableState (a snapshot state holding one value).
package unnamed;

public class MutableState {
    /**
     * This is a plain field, so reads and writes go untracked, unlike Compose snapshot state.
     */
    private Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
