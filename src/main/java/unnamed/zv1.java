package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a call that holds a connection; a is the close guard that reports the call
 * when it is dropped without being closed.
 */
public final class zv1 extends WeakReference<Object> {
    public final Object a;

    public zv1(Object call, Object closeGuard) {
        super(call);
        this.a = closeGuard;
    }
}
