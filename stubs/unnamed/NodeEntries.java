// Stand-in for Compose UI's NodeChain: head is its head entry, the layout node's own modifier node.
package unnamed;

public final class NodeEntries {
    public Object head = new HeadModifierNode();
}
