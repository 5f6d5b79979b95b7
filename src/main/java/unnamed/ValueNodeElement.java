package unnamed;

/**
 * Element that puts the mapper onto a ka0 node; equality is by mapper identity.
 */
final class ValueNodeElement extends mb1 {
    public final Options mapper;

    public ValueNodeElement(Options mapper) {
        this.mapper = mapper;
    }

    @Override
    public final hb1 a() {
        ka0 node = new ka0();
        node.t = this.mapper;
        return node;
    }

    @Override
    public final void b(hb1 node) {
        ((ka0)node).t = this.mapper;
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
        // Compared by reference, so two equal but distinct mappers count as different elements.
        return this.mapper == otherMapper;
    }

    @Override
    public final int hashCode() {
        return this.mapper.hashCode();
    }
}
