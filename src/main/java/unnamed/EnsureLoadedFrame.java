/*
 * Keeps the suspended state of SettingsSyncer.ensureLoaded between resumptions and re-enters that
 * method when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Frame of SettingsSyncer.ensureLoaded: the enter event being emitted.
 */
public final class EnsureLoadedFrame extends ContinuationFrame {
    public final SettingsSyncer owner;
    public EnterEvent event;
    public Object result;
    public int label;

    public EnsureLoadedFrame(SettingsSyncer owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The label's sign bit is set on top of the saved state before ensureLoaded is re-entered
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.ensureLoaded(this);
    }
}
