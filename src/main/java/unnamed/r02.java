package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import okhttp3.Headers;
import okhttp3.internal._HeadersCommonKt;

/**
 * OkHttp's header checks and Kotlin's sortedWith under their short names.
 */
public final class r02 {
    private r02() {
    }

    /** Rejects an empty header name or one with characters outside printable ASCII. */
    public static void q(String name) {
        _HeadersCommonKt.headersCheckName(name);
    }

    /** Rejects a header value with control characters; name goes into the message. */
    public static void r(String value, String name) {
        _HeadersCommonKt.headersCheckValue(value, name);
    }

    /** Adds the header to the Headers.Builder in holder.value without checking it again. */
    public static void h(ValueHolder holder, String name, String value) {
        _HeadersCommonKt.commonAddLenient((Headers.Builder) holder.value, name, value);
    }

    public static <T> List<T> v(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
