// Stand-in for Compose UI's ModifierNodeElement a node was created from.
package unnamed;

public final class NodeElement {
}
