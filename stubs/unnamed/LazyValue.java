// Stand-in for Compose runtime's State read through getValue (a derived value).
package unnamed;

public interface LazyValue {
    Object getValue();
}
