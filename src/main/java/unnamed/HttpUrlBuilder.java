package unnamed;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl.Builder: parse reads input against an optional base, build builds the url.
 */
public final class HttpUrlBuilder {
    private final HttpUrl.Builder builder = new HttpUrl.Builder();

    public HttpUrlBuilder parse(HttpUrl base, String input) {
        // Resolves input against base when a base is given, and returns this so build can follow.
        builder.parse$okhttp(base, input);
        return this;
    }

    public HttpUrl build() {
        return builder.build();
    }
}
