// Stand-in for a Compose UI Modifier.Node during traversal: its traversal key and the element it came from.
package unnamed;

public final class ModifierNode {
    public final NodeKey key;
    public final ModifierNodeElement element;

    public ModifierNode(NodeKey key, ModifierNodeElement element) {
        this.key = key;
        this.element = element;
    }

    public boolean hasKey(NodeKey key) {
        return this.key == key;
    }

    public boolean hasElement(ModifierNodeElement element) {
        return this.element == element;
    }
}
