// Stand-in for Compose runtime's host-bound scope record: the host it belongs to, its entries and the scope to invalidate.
package unnamed;

import java.util.ArrayList;

public final class Check {
    public final LayoutHost host;
    public final ArrayList<Object> entries = new ArrayList<>();
    public final Invalidation invalidation;

    public Check(LayoutHost host, Invalidation invalidation) {
        this.host = host;
        this.invalidation = invalidation;
    }
}
