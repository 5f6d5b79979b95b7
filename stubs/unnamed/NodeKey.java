// Stand-in for a Compose UI modifier-node traversal key.
package unnamed;

public final class NodeKey {
}
