// Stand-in for Compose foundation's TextContextMenuComponent: a context-menu component and its key.
package unnamed;

public abstract class Keyed {
    public final Object key;

    public Keyed(Object key) {
        this.key = key;
    }
}
