// Stand-in for Compose UI's text toolbar session: open until closed.
package unnamed;

public final class ToolbarSession {
    public boolean open = true;

    public void close() {
        open = false;
    }
}
