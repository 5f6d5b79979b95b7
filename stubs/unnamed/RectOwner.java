// Stand-in for Compose UI's rect-change callback holder: the node it is attached to, the listener it reports to, and the wait for the next report.
package unnamed;

public final class RectOwner {
    public RectLayoutNode attachedNode;
    public Options listener;
    /** Completed once the pending rect change has been handled. */
    public kotlinx.coroutines.CompletableDeferred pending;
}
