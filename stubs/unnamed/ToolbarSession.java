// Stand-in for Compose UI's text toolbar session: closed when the toolbar goes.
package unnamed;

public final class ToolbarSession {
    /** Nothing is shown in the stand-in, so there is nothing to close. */
    public void close() {
    }
}
