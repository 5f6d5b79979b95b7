// Stand-in for Compose UI's DelegatingNode: a node that hands some of its work to delegate nodes.
package unnamed;

import java.util.ArrayList;

public abstract class ModifierNodeBase extends AbstractPreference {
    public final ArrayList<Object> delegates = new ArrayList<>();

    public Object delegate(Object node) {
        delegates.add(node);
        return node;
    }
}
