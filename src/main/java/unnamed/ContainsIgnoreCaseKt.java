package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the names the Java files call; each hands on to kotlin.text.
 * A trailing mask is the $default bit set of the call site, whose values are the defaults.
 */
public final class ContainsIgnoreCaseKt {
    private ContainsIgnoreCaseKt() {
    }

    public static boolean contains(CharSequence str, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(str, other, ignoreCase);
    }

    public static boolean contains(CharSequence str, char c) {
        return StringsKt.contains(str, c, false);
    }

    public static String substringAfterLast(String str, char delimiter, String missing) {
        return StringsKt.substringAfterLast(str, delimiter, missing);
    }

    public static String substringAfter(String str, String delimiter, String missing) {
        return StringsKt.substringAfter(str, delimiter, missing);
    }

    public static int indexOfString(CharSequence str, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(str, other, startIndex, ignoreCase);
    }

    public static int indexOfChar(CharSequence str, char c, int startIndex, int mask) {
        return StringsKt.indexOf(str, c, startIndex, false);
    }

    public static String removeSuffix(String str, CharSequence suffix) {
        return StringsKt.removeSuffix(str, suffix);
    }

    public static String removePrefix(String str, CharSequence prefix) {
        return StringsKt.removePrefix(str, prefix);
    }

    public static CharSequence trim(CharSequence str) {
        return StringsKt.trim(str);
    }

    public static boolean isBlank(CharSequence str) {
        return StringsKt.isBlank(str);
    }

    public static List<String> split(CharSequence str, String[] delimiters) {
        return StringsKt.split(str, delimiters, false, 0);
    }

    public static CharSequence replaceRange(CharSequence str, int startIndex, int endIndex, CharSequence replacement) {
        return StringsKt.replaceRange(str, startIndex, endIndex, replacement);
    }
}
