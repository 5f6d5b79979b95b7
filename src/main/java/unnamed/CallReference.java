package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a call that holds a connection, with the close guard that reports the call
 * when it is dropped without being closed.
 */
public final class CallReference extends WeakReference<Object> {
    /**
     * Held strongly, so it is still there to report the call after the call itself has been
     * collected.
     */
    public final Object closeGuard;

    public CallReference(Object call, Object closeGuard) {
        super(call);
        this.closeGuard = closeGuard;
    }
}
