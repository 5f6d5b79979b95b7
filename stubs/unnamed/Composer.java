// Stand-in for Compose runtime's ComposerImpl: keeps remembered slots per group and records what each group composed (texts, icons, click actions, children); nothing is drawn.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Composer implements UiComposer {
    /** One group: its key, remembered slots, child groups and what it recorded, in order. */
    public static final class Group {
        public final int key;
        public final ArrayList<Group> children = new ArrayList<>();
        public ArrayList<Object[]> recorded = new ArrayList<>();
        final Group parent;
        final ArrayList<Object> slots = new ArrayList<>();
        ArrayList<Object[]> previous;
        RecomposeScope scope;
        int slotIndex;
        int childIndex;
        boolean fresh = true;

        Group(int key, Group parent) {
            this.key = key;
            this.parent = parent;
        }
    }

    public final Group root = new Group(0, null);
    private Group current = root;

    /** The table a composition's groups and slots are kept in, and the context it runs within. */
    public SlotTable slotTable = new SlotTable();
    public Object parentContext;

    /** The keys of the groups being composed, innermost first. */
    public List<Object> sourceInfo() {
        ArrayList<Object> keys = new ArrayList<>();
        for (Group group = current; group != null; group = group.parent) {
            keys.add(group.key);
        }
        return keys;
    }

    /** Composes content from the root group, keeping what earlier passes remembered. */
    public void compose(SuspendFunction2 content) {
        current = root;
        enter(root);
        content.invoke(this, 0);
        leave();
    }

    /** Records one thing the current group shows or does, such as ("text", label) or ("click", action). */
    public void record(String kind, Object value) {
        current.recorded.add(new Object[] {kind, value});
    }

    /** Everything of this kind the last composition recorded, depth first. */
    public List<Object> recorded(String kind) {
        ArrayList<Object> out = new ArrayList<>();
        collect(root, kind, out);
        return out;
    }

    private static void collect(Group group, String kind, List<Object> out) {
        for (Object[] entry : group.recorded) {
            if (entry[0].equals(kind)) {
                out.add(entry[1]);
            }
        }
        for (Group child : group.children) {
            collect(child, kind, out);
        }
    }

    private void enter(Group group) {
        group.slotIndex = 0;
        group.childIndex = 0;
        group.previous = group.recorded;
        group.recorded = new ArrayList<>();
    }

    private void leave() {
        Group group = current;
        while (group.children.size() > group.childIndex) {
            group.children.remove(group.children.size() - 1);
        }
        group.fresh = false;
        if (group.parent != null) {
            current = group.parent;
        }
    }

    private Object nextSlot() {
        Group group = current;
        if (group.slotIndex < group.slots.size()) {
            return group.slots.get(group.slotIndex++);
        }
        group.slots.add(ComposerDefaults.EMPTY);
        group.slotIndex++;
        return ComposerDefaults.EMPTY;
    }

    @Override
    public boolean changed(Object value) {
        Object old = nextSlot();
        if (old != ComposerDefaults.EMPTY && Objects.equals(old, value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    @Override
    public boolean changed(int value) {
        return changed((Object) value);
    }

    @Override
    public boolean changedInt(int value) {
        return changed((Object) value);
    }

    @Override
    public boolean changedInstance(Object value) {
        Object old = nextSlot();
        if (old == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    @Override
    public boolean shouldExecute(int forced, boolean changed) {
        return changed || forced != 0 || current.fresh;
    }

    @Override
    public Object rememberedValue() {
        return nextSlot();
    }

    @Override
    public void updateRememberedValue(Object value) {
        current.slots.set(current.slotIndex - 1, value);
    }

    @Override
    public void startReplaceGroup(int key) {
        Group parent = current;
        Group group;
        if (parent.childIndex < parent.children.size() && parent.children.get(parent.childIndex).key == key) {
            group = parent.children.get(parent.childIndex);
        } else {
            group = new Group(key, parent);
            parent.children.add(parent.childIndex, group);
        }
        parent.childIndex++;
        current = group;
        enter(group);
    }

    @Override
    public void endGroup(boolean unused) {
        leave();
    }

    /** Keeps what the group held from the last pass, as the body did not run. */
    @Override
    public void skipToGroupEnd() {
        Group group = current;
        group.recorded = group.previous;
        group.childIndex = group.children.size();
        group.slotIndex = group.slots.size();
    }

    @Override
    public UiComposer startRestartGroup(int key) {
        startReplaceGroup(key);
        return this;
    }

    @Override
    public RecomposeScope endRestartGroup() {
        Group group = current;
        // A scope is returned for every group here, unlike ComposerImpl, which returns null when
        // the group read no state.
        if (group.scope == null) {
            group.scope = new RecomposeScope();
        }
        leave();
        return group.scope;
    }
}
