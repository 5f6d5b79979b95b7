// Stand-in for Compose UI's NodeChain: e is its head entry, the layout node's own modifier node.
package unnamed;

public final class NodeEntries {
    public Object e = new uf1();
}
