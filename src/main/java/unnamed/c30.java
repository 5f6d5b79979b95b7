package unnamed;

import android.net.Uri;
import java.util.Collections;

import kotlin.coroutines.Continuation;

/**
 * Frame of Delegate.runTreeTask: k is the label and i the result it resumed with.
 */
public final class c30 extends ContinuationFrame {
    public Object i;
    public int k;
    private final Delegate owner;

    public c30(Delegate owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        i = result;
        // Past label 0 the arguments are not read again.
        return owner.runTreeTask(Uri.EMPTY, Collections.emptyList(), this);
    }
}
