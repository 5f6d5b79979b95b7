package unnamed;

/**
 * Small checks and comparisons shared by the merged classes.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Checks that a JSON format and a schema to build its names for are both given. */
    public static void validate(Descriptor json, Schema schema) {
        java.util.Objects.requireNonNull(json, "json");
        java.util.Objects.requireNonNull(schema, "schema");
    }

    /** Compares two values, a null before any other. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int compareValues(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /** SubcomposeLayout(state, modifier, content) of the Compose stand-in: content composes in its own restart group. */
    public static void recompose(RecomposeOwner owner, ModifierElement modifier, SuspendFunction2 content, Composer composer, int changed) {
        composer.X(-511989831);
        content.invoke(composer, 0);
        iw1 scope = composer.r();
        if (scope != null) {
            scope.d = new RecomposeGuard(owner, modifier, content, changed);
        }
    }
}
