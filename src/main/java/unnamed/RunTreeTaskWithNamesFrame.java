package unnamed;

import android.net.Uri;
import java.util.Collections;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.runTreeTaskWithNames: the label it is at and the result it resumed with.
 */
public final class RunTreeTaskWithNamesFrame extends ContinuationFrame {
    /**
     * The value the call resumed with; runTreeTaskWithNames reads it back from this frame, not
     * from its arguments.
     */
    public Object result;
    public int label;
    private final Delegate owner;

    public RunTreeTaskWithNamesFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Stored before re-entry, since runTreeTaskWithNames gets the resumed value only through
        // this frame.
        this.result = result;
        // Past label 0 the arguments are not read again.
        return owner.runTreeTaskWithNames(Uri.EMPTY, Collections.emptySet(), Collections.emptyList(), this);
    }
}
