package unnamed;

import okhttp3.Headers;
import okhttp3.internal._HeadersCommonKt;

/**
 * OkHttp's header checks, which Kotlin code outside OkHttp cannot call.
 */
public final class HeaderChecks {
    private HeaderChecks() {
    }

    /** Rejects an empty header name or one with characters outside printable ASCII. */
    public static void checkName(String name) {
        // Throws IllegalArgumentException for a bad name and returns otherwise.
        _HeadersCommonKt.headersCheckName(name);
    }

    /** Rejects a header value with control characters; name goes into the message. */
    public static void checkValue(String value, String name) {
        // Throws the same exception type as checkName.
        _HeadersCommonKt.headersCheckValue(value, name);
    }

    /** Adds the header to the Headers.Builder in holder.value without checking it again. */
    public static void addLenient(ValueHolder holder, String name, String value) {
        // holder.value must hold a Headers.Builder, or the cast throws ClassCastException.
        _HeadersCommonKt.commonAddLenient((Headers.Builder) holder.value, name, value);
    }
}
