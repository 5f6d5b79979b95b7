/*
 * File failure for a missing path. The message is built from the path, and equality, hashing and
 * the string form use both the path and the cause.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FileNotFoundFailure extends FileFailure {
    public final String path;
    public final Throwable cause;

    public FileNotFoundFailure(String path, Exception th) {
        // requireNonNull runs before the superclass constructor, so a null path throws
        // NullPointerException before any message is built.
        super("File not found: " + ((String) Objects.requireNonNull(path)), th);
        this.path = path;
        this.cause = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileNotFoundFailure)) {
            return false;
        }
        FileNotFoundFailure filenotfoundfailure = (FileNotFoundFailure) other;
        if (!Intrinsics.areEqual(this.path, filenotfoundfailure.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cause, filenotfoundfailure.cause)) {
            return false;
        }
        return true;
    }

    @Override
    public final Throwable getCause() {
        // Returns the exception given to the constructor, which may be null.
        return this.cause;
    }

    @Override
    public final int hashCode() {
        // Multiplies the path hash by 31 and adds the cause's hash, with a null cause counting as
        // 0.
        int hashCode = this.path.hashCode() * 31;
        Throwable th = this.cause;
        return hashCode + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        return "NotFound(path=" + this.path + ", cause=" + this.cause + ")";
    }
}
