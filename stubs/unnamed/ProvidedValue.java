// Stand-in for Compose runtime's ProvidedValue: a value given to a composition local key.
package unnamed;

public final class ProvidedValue {
    public final Object key;
    public final Object value;

    public ProvidedValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
