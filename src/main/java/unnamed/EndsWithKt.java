package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's String replace, startsWith and endsWith under the names the Java files call.
 */
public final class EndsWithKt {
    private EndsWithKt() {
    }

    public static String replace(String str, String oldValue, String newValue) {
        return StringsKt.replace(str, oldValue, newValue, false);
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(str, prefix, ignoreCase);
    }

    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(str, suffix, ignoreCase);
    }
}
