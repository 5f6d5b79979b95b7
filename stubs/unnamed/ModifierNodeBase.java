// Stand-in for Compose UI's DelegatingNode: a node that hands some of its work to delegate nodes.
package unnamed;

public abstract class ModifierNodeBase extends AbstractPreference {
    /** The stand-in runs no node lifecycle, so a delegate is only handed back. */
    public Object delegate(Object node) {
        return node;
    }
}
