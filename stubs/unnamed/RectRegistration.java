// Stand-in for Compose UI's ThrottledCallbacks.Entry: one callback registered for a layout node id, chained through next.
package unnamed;

public final class RectRegistration {
    public final RectRegistry registry;
    public final int id;
    public final RectLayoutNode node;
    public final LambdaDispatcher callback;
    public RectRegistration next;

    public RectRegistration(Object registry, int id, RectLayoutNode node, LambdaDispatcher callback) {
        this.registry = (RectRegistry) registry;
        this.id = id;
        this.node = node;
        this.callback = callback;
    }

    /** Unlinks this registration from its id's chain. */
    public void unregister() {
        RectRegistration head = (RectRegistration) registry.entries.get(id);
        if (head == this) {
            if (next == null) {
                registry.entries.remove(id);
            } else {
                registry.entries.put(id, next);
            }
            return;
        }
        for (RectRegistration entry = head; entry != null; entry = entry.next) {
            if (entry.next == this) {
                entry.next = next;
                return;
            }
        }
    }
}
