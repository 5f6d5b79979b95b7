package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of SizedCache.getOrLoad: the key, the lock, the loader, the loaded value and its size.
 */
public final class LoadFrame extends ContinuationFrame {
    public Object result;
    public int label;
    public String key;
    public AsyncLock lock;
    public Object loader;
    public Object pending;
    public long size;
    public final SizedCache owner;

    public LoadFrame(SizedCache owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so getOrLoad reuses this frame and its saved fields
        // instead of building a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.getOrLoad(null, null, this);
    }
}
