package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Small checks and comparisons shared by the merged classes.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Checks that a JSON format and a schema to build its names for are both given. */
    public static void validate(Descriptor json, Schema schema) {
        java.util.Objects.requireNonNull(json, "json");
        java.util.Objects.requireNonNull(schema, "schema");
    }

    /** Compares two values, a null before any other. */
    @SuppressWarnings("rawtypes")
    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** SubcomposeLayout(state, modifier, content) of the Compose stand-in: content composes in its own restart group. */
    public static void recompose(RecomposeOwner owner, ModifierElement modifier, SuspendFunction2 content, Composer composer, int changed) {
        composer.startRestartGroup(-511989831);
        content.invoke(composer, 0);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RecomposeGuard(owner, modifier, content, changed);
        }
    }
}
