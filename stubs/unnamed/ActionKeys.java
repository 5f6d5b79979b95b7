// Stand-in for Compose UI's SemanticsActions keys, by name.
package unnamed;

public final class ActionKeys {
    public static final String onClick = "OnClick";

    private ActionKeys() {
    }
}
