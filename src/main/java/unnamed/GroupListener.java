package unnamed;

/**
 * A listener attached on a group's behalf, running the group's callback.
 */
public final class GroupListener {
    public final ListenerGroup group;
    /**
     * Final fields bind the listener to one group and one callback for its whole life.
     */
    public final GroupCallback callback;

    public GroupListener(ListenerGroup group, GroupCallback callback) {
        this.group = group;
        this.callback = callback;
    }
}
