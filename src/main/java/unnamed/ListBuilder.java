package unnamed;

import java.util.List;

/**
 * A mutable copy of an immutable list; build gives the changed list as a new immutable one.
 */
public interface ListBuilder extends List {
    /**
     * Gives the builder's current elements as a new AbstractImmutableList.
     */
    AbstractImmutableList build();
}
