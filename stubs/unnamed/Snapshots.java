// Stand-in for Compose runtime's SnapshotStateKt: mutableStateOf.
package unnamed;

public final class Snapshots {
    private Snapshots() {
    }

    public static MutableState mutableStateOf(Object value) {
        return new MutableState(value);
    }
}
