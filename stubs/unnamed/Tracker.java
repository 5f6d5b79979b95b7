// Stand-in for Compose runtime's snapshot observer: the reads recorded, the scopes per state, and the scopes to invalidate.
package unnamed;

import java.util.ArrayList;

public final class Tracker {
    public final ArrayList<ObservedEntry> observations = new ArrayList<>();
    public final DependencyMap reverseDeps = new DependencyMap();
    public final IdentityArraySet pendingInvalidations = new IdentityArraySet();
}
