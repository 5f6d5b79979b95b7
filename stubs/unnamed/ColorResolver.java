// Stand-in for Compose material3's colour-token lookup: a token here is its colour.
package unnamed;

public final class ColorResolver {
    private ColorResolver() {
    }

    public static long resolve(Object token, UiComposer composer) {
        return (Long) token;
    }
}
