package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;

/**
 * One value, picked by kind: 4 an AtomicInteger (messages left), 15 the calls a dispatch
 * pass starts, 18 an OkHttp Headers.Builder; the article reader keeps its cache in one.
 */
public final class ValueHolder {
    public final int kind;
    /**
     * Mutable so a kind that starts null can be filled later.
     */
    public Object value;

    public ValueHolder(int kind) {
        // Only kinds 4 and 18 get a fresh value; every other kind, 15 included, starts null.
        this(kind, kind == 4 ? new AtomicInteger() : kind == 18 ? new Headers.Builder() : null);
    }

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** Removes every header named name (kind 18). */
    public void removeAll(String name) {
        ((Headers.Builder) value).removeAll(name);
    }
}
