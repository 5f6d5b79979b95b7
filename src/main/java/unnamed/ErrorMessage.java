/*
 * Value object pairing a required title with an optional message; equality, hashing and the text
 * form all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage extends ErrorBase {
    public final String title;
    public final String message;

    public ErrorMessage(String title, String message) {
        super();
        // Throws NullPointerException for a null title, so title is never null, while message may
        // be.
        title.getClass();
        this.title = title;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorMessage) {
                ErrorMessage that = (ErrorMessage) obj;
                if (!Intrinsics.areEqual(this.title, that.title) || !Intrinsics.areEqual(this.message, that.message)) {
                    return false;
                }
                return true;
            }
            else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // A null message counts as 0, e.g. title "a" (hash 97) with no message gives 97 * 31 =
        // 3007.
        return (this.message == null ? 0 : this.message.hashCode()) + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Error(title=" + this.title + ", message=" + this.message + ")";
    }
}
