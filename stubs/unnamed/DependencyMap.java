// Stand-in for Compose runtime's ScopeMap: per state object, one observing scope or an IdentityArraySet of them.
package unnamed;

import java.util.IdentityHashMap;

public final class DependencyMap extends IdentityHashMap<Object, Object> {
}
