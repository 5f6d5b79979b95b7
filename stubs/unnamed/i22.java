// Stand-in for Compose runtime's SnapshotStateKt under its short name: q is mutableStateOf.
package unnamed;

public final class i22 {
    private i22() {
    }

    public static ho1 q(Object value) {
        return new ho1(value);
    }
}
