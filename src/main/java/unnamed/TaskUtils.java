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
}
