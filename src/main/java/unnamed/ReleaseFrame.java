/*
 * Continuation frame of SettingsSyncer.release: when resumed it stores the result and calls
 * release again, handing over itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of SettingsSyncer.release.
 */
public final class ReleaseFrame extends ContinuationFrame {
    public final SettingsSyncer owner;
    public Object result;
    public int label;

    public ReleaseFrame(SettingsSyncer owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit before re-entering release, the flag that frame-based methods here
        // test to reuse a frame instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.release(this);
    }
}
