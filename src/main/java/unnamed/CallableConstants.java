package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * The receiver of an unbound callable reference.
 */
public final class CallableConstants {
    /**
     * This is the same object as CallableReference.NO_RECEIVER, so identity checks against either
     * one match.
     */
    public static final Object NO_RECEIVER = CallableReference.NO_RECEIVER;

    private CallableConstants() {
    }
}
