package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * The children of a job that has none.
 */
public final class EmptyChildren {
    /**
     * One shared sequence; iterating it yields no elements.
     */
    public static final Sequence INSTANCE = SequencesKt.emptySequence();

    private EmptyChildren() {
    }
}
