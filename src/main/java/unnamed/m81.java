package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;

/**
 * One value in g, picked by kind: 4 an AtomicInteger (messages left), 15 the calls a dispatch
 * pass starts, 18 an OkHttp Headers.Builder; the article reader keeps its cache in one.
 */
public final class m81 {
    public final int kind;
    public Object g;

    public m81(int kind) {
        this(kind, kind == 4 ? new AtomicInteger() : kind == 18 ? new Headers.Builder() : null);
    }

    public m81(int kind, Object g) {
        this.kind = kind;
        this.g = g;
    }

    /** Removes every header named name (kind 18). */
    public void k(String name) {
        ((Headers.Builder) g).removeAll(name);
    }
}
