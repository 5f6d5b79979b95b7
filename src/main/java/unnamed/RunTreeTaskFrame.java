package unnamed;

import android.net.Uri;
import java.util.Collections;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.runTreeTask: the label it is at and the result it resumed with.
 */
public final class RunTreeTaskFrame extends ContinuationFrame {
    /**
     * The value the call resumed with; runTreeTask reads it back from this frame instead of its
     * arguments.
     */
    public Object result;
    public int label;
    private final Delegate owner;

    public RunTreeTaskFrame(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Stored before re-entry, since runTreeTask gets the resumed value only through this
        // frame.
        this.result = result;
        // Past label 0 the arguments are not read again.
        return owner.runTreeTask(Uri.EMPTY, Collections.emptyList(), this);
    }
}
