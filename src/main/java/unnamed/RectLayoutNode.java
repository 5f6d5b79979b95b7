/*
 * Registers this node's rectangle with the root view's rect manager and unregisters it on detach.
 * onAttach records the node on its RectOwner and registers only if the owner already has a
 * listener. registerRect links a new RectRegistration into a chain per node id, marks the manager
 * dirty and updates it. onDetach clears the owner link if it still points here and unregisters the
 * pending registration.
 */
package unnamed;

public final class RectLayoutNode extends AbstractPreference {
    public RectRegistration pending;
    public Task job;

    public final RectOwner owner;

    public RectLayoutNode(RectOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAttach() {
        var engine = owner;
        // Attaching always claims the owner, replacing any node attached before.
        engine.attachedNode = this;
        if (engine.listener != null) {
            registerRect();
        }
    }

    @Override
    public void onDetach() {
        var engine = owner;
        // Clears the link only if no other node has taken the owner since.
        if (engine.attachedNode == this) {
            engine.attachedNode = null;
        }

        var registration = pending;
        if (registration != null) {
            registration.unregister();
        }

        // Cleared so a repeated detach finds nothing to unregister.
        pending = null;
    }

    public void registerRect() {
        var dispatcher = new LambdaDispatcher(3, this, owner);
        var layoutNode = Coroutines.requireLayoutNode(this);
        var nodeId = layoutNode.id;
        var root = (RootView) LayoutLookup.requireOwner(layoutNode);
        var rectManager = root.getRectManager();
        var cache = rectManager.registry;

        cache.getClass();
        var rectEntries = cache.entries;

        var rectRegistration = new RectRegistration(cache, nodeId, this, dispatcher);
        // The first registration for an id becomes the map entry and head of its chain; later ones
        // are appended behind it.
        Object existing = rectEntries.get(nodeId);
        if (existing == null) {
            rectEntries.put(nodeId, rectRegistration);
            existing = rectRegistration;
        }

        // Append the new registration to the end of the chain for this node.
        var tail = (RectRegistration) existing;
        if (tail != rectRegistration) {
            // Appending walks the whole chain, so its cost grows with the number of registrations
            // for the id.
            while (tail.next != null) {
                tail = tail.next;
            }
            tail.next = rectRegistration;
        }

        var flags = Coroutines.requireLayoutNode(this).attached;
        // Ids of attached layout nodes are also flagged in viewportMask.
        if (flags) {
            var viewportMask = rectManager.viewportMask;
            viewportMask.put(nodeId, true);
        }

        rectManager.dirty = true;
        rectManager.update();
        // Kept so onDetach can unregister this exact registration.
        pending = rectRegistration;
    }
}
