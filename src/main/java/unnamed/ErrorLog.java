package unnamed;

import android.util.Log;
import kotlin.NoWhenBranchMatchedException;

/**
 * Failures of the written-out code: all but report throw.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** Appends the size to the "Index: i, Size: " message and throws it. */
    public static void reportOutOfRange(int size, StringBuilder message) {
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }

    /** Logs an exception that the caller recovers from. */
    public static void report(Throwable error) {
        Log.w("ErrorLog", error.toString(), error);
    }
}
