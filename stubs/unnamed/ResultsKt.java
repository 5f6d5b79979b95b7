// Stand-in for Compose UI's requireOwner as the matrix callback calls it.
package unnamed;

public final class ResultsKt {
    private ResultsKt() {
    }

    public static AndroidComposeView requireOwner(AbstractPreference node) {
        return (AndroidComposeView) Coroutines.requireOwner(node);
    }
}
