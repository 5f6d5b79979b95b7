// Stand-in for Compose UI's requireOwner as the matrix callback calls it.
package unnamed;

public final class DelegatableNodeKt {
    private DelegatableNodeKt() {
    }

    public static AndroidComposeView requireOwner(AbstractPreference node) {
        return (AndroidComposeView) Coroutines.requireOwner(node);
    }
}
