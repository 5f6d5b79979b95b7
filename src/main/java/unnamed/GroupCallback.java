package unnamed;

/**
 * The callback of a listener made for a group, with the receiver it was made for (none here).
 */
public final class GroupCallback {
    /**
     * Both fields are fixed at construction and never change afterwards.
     */
    public final Object receiver;
    public final ListenerGroup group;

    public GroupCallback(Object receiver, ListenerGroup group) {
        this.receiver = receiver;
        this.group = group;
    }
}
