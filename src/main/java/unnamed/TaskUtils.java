package unnamed;

/**
 * Small checks shared by the merged classes, and the Compose stand-in's SubcomposeLayout.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** Checks that a JSON format and a schema to build its names for are both given. */
    public static void validate(Descriptor json, Schema schema) {
        // Fails fast with a NullPointerException that names the missing argument.
        java.util.Objects.requireNonNull(json, "json");
        java.util.Objects.requireNonNull(schema, "schema");
    }

    /** SubcomposeLayout(state, modifier, content) of the Compose stand-in: content composes in its own restart group. */
    public static void recompose(RecomposeOwner owner, ModifierElement modifier, SuspendFunction2 content, Composer composer, int changed) {
        composer.startRestartGroup(-511989831);
        // content composes inside this restart group, with changed 0.
        content.invoke(composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        // With a scope, a RecomposeGuard over the same arguments becomes its restart block.
        if (scope != null) {
            scope.block = new RecomposeGuard(owner, modifier, content, changed);
        }
    }
}
