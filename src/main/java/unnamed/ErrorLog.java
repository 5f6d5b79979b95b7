package unnamed;

import android.util.Log;
import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Failures of the written-out code: all but report throw.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    /**
     * Throws IllegalStateException, just like illegalState; never returns normally.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed requirement. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed check whose message is built from three parts. */
    public static void illegalState(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** A failed requirement whose message is built from three parts. */
    public static void illegalArgument(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    /** A when with no matching branch. */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** Reached the end of a call that returns Nothing. */
    public static void nothingReturned() {
        // Throws instead of returning, so code after the call never runs.
        throw nothingValue();
    }

    /** The exception for a call returning Nothing that returned. */
    public static KotlinNothingValueException nothingValue() {
        return new KotlinNothingValueException();
    }

    /** A path that this build leaves out. */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /** Appends the size to the "Index: i, Size: " message and throws it. */
    public static void reportOutOfRange(int size, StringBuilder message) {
        // The message must already end with its size prefix, because the size is appended as its
        // last part.
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }

    /** Logs an exception that the caller recovers from. */
    public static void report(Throwable error) {
        // The only method here that returns; the error is logged at warning level with its stack
        // trace.
        Log.w("ErrorLog", error.toString(), error);
    }
}
