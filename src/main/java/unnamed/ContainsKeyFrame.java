/*
 * Holds the suspended state of SizedCache.containsKey, and re-enters that method when it resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of SizedCache.containsKey: the key and the lock held.
 */
public final class ContainsKeyFrame extends ContinuationFrame {
    public Object result;
    public int label;
    public String key;
    public AsyncLock lock;
    public final SizedCache owner;

    public ContainsKeyFrame(SizedCache owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, which marks a resumed frame, before re-entering containsKey with a
        // null key argument.
        this.label |= Integer.MIN_VALUE;
        return owner.containsKey(null, this);
    }
}
