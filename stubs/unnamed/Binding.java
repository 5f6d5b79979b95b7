// Stand-in for a Compose binding of a source, its entries and its parameters, passed to an item composable.
package unnamed;

import java.util.Map;

public final class Binding {
    public final Object source;
    public final Map<?, ?> entries;
    public final Object params;

    public Binding(Object source, Map<?, ?> entries, Object params) {
        this.source = source;
        this.entries = entries;
        this.params = params;
    }
}
