/*
 * create makes a new FocusChangedNode and update rewrites an existing one; each sets
 * onFocusChanged to this element's mapper, so a reused node ends up holding the current mapper.
 */
package unnamed;

/**
 * Element that puts the mapper onto a FocusChangedNode; equality is by mapper identity.
 */
final class ValueNodeElement extends ModifierNodeElement {
    public final Options mapper;

    public ValueNodeElement(Options mapper) {
        this.mapper = mapper;
    }

    @Override
    public final AbstractPreference create() {
        FocusChangedNode node = new FocusChangedNode();
        node.onFocusChanged = this.mapper;
        return node;
    }

    @Override
    public final void update(AbstractPreference node) {
        ((FocusChangedNode)node).onFocusChanged = this.mapper;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ValueNodeElement)) {
            return false;
        }
        Options otherMapper = ((ValueNodeElement)other).mapper;
        return this.mapper == otherMapper;
    }

    @Override
    public final int hashCode() {
        // The hash follows the mapper, which fits identity equality because the same object always
        // hashes alike; a null mapper makes this throw NullPointerException.
        return this.mapper.hashCode();
    }
}
