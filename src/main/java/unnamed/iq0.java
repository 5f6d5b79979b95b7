package unnamed;

import okhttp3.HttpUrl;

/**
 * OkHttp's HttpUrl.Builder under its short names: c parses input against an optional base, a
 * builds the url.
 */
public final class iq0 {
    private final HttpUrl.Builder builder = new HttpUrl.Builder();

    public iq0 c(HttpUrl base, String input) {
        builder.parse$okhttp(base, input);
        return this;
    }

    public HttpUrl a() {
        return builder.build();
    }
}
