package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DictionaryUrlUtils {
    /**
     * If no {DATE} is present, a six-digit date in the file name is turned into one. With no
     * placeholder at all, the input is returned unchanged.
     */
    public static String applyDate(String str, String str2) {
        String strInsertDatePlaceholder = str;
        if (!ContainsIgnoreCaseKt.contains(strInsertDatePlaceholder, "{DATE}", false)) {
            strInsertDatePlaceholder = insertDatePlaceholder(str);
        }
        if (ContainsIgnoreCaseKt.contains(strInsertDatePlaceholder, "{DATE}", false)) {
            return EndsWithKt.replace(strInsertDatePlaceholder, "{DATE}", str2);
        }
        return str;
    }

    public static String buildDatedPath(String str, String str2) {
        String strApplyDate = applyDate(str, str2);
        // Keeps only the file name; a string with no slash is returned whole.
        return ContainsIgnoreCaseKt.substringAfterLast(strApplyDate, '/', strApplyDate);
    }

    public static String getDictionaryName(String str) {
        String fileName = ContainsIgnoreCaseKt.substringAfterLast(str, '/', str);
        // A {DATE} at index 0 does not count, so that case falls through to the underscore check.
        int dateIndex = ContainsIgnoreCaseKt.indexOfString(fileName, "{DATE}", 0, false, 6);
        if (dateIndex > 0) {
            String strSubstring = fileName.substring(0, dateIndex);
            return ContainsIgnoreCaseKt.removeSuffix(ContainsIgnoreCaseKt.removeSuffix(strSubstring, "_"), "-");
        }
        int underscoreIndex = ContainsIgnoreCaseKt.indexOfChar(fileName, '_', 0, 6);
        if (underscoreIndex > 0) {
            String strSubstring2 = fileName.substring(0, underscoreIndex);
            return strSubstring2;
        }
        // Extensions are removed in this order, so "a.dsl.dz" and "a.dsl.gz" give "a". An empty
        // result returns null.
        String withoutDz = ContainsIgnoreCaseKt.removeSuffix(fileName, ".dz");
        String withoutGz = ContainsIgnoreCaseKt.removeSuffix(withoutDz, ".gz");
        String baseName = ContainsIgnoreCaseKt.removeSuffix(withoutGz, ".dsl");
        if (baseName.length() == 0) {
            return null;
        }
        return baseName;
    }

    public static boolean matchesFileName(String str, String str2) {
        String withPlaceholder = insertDatePlaceholder(str);
        // Both names are compared lower-cased and without path or extension.
        String strLowerCase = ContainsIgnoreCaseKt.substringAfterLast(withPlaceholder, '/', withPlaceholder).toLowerCase(Locale.ROOT);
        String strStripExtension = stripExtension(strLowerCase);
        String strLowerCase2 = ContainsIgnoreCaseKt.substringAfterLast(str2, '/', str2).toLowerCase(Locale.ROOT);
        String strStripExtension2 = stripExtension(strLowerCase2);
        boolean hasDate = ContainsIgnoreCaseKt.contains(withPlaceholder, "{DATE}", false);
        if (!hasDate) {
            return strStripExtension2.equals(strStripExtension);
        }
        String strSubstring = strStripExtension;
        // The lower-cased form of the placeholder has to be searched for, because the name was
        // lower-cased above.
        String strLowerCase3 = "{DATE}".toLowerCase(Locale.ROOT);
        int dateIndex = ContainsIgnoreCaseKt.indexOfString(strSubstring, strLowerCase3, 0, false, 6);
        if (dateIndex != -1) {
            strSubstring = strSubstring.substring(0, dateIndex);
        }
        String prefix = ContainsIgnoreCaseKt.removeSuffix(ContainsIgnoreCaseKt.removeSuffix(strSubstring, "_"), "-");
        // An empty prefix would match everything, so it never matches.
        if (prefix.length() == 0) {
            return false;
        }
        if (strStripExtension2.equals(prefix)) {
            return true;
        }
        // The candidate matches if the prefix is followed by "_" or "-" and exactly six digits,
        // for example "en_ru" with "en_ru_240101".
        String rest = ContainsIgnoreCaseKt.removePrefix(strStripExtension2, prefix);
        Pattern patternCompile = Pattern.compile("^[_-]\\d{6}$");
        return patternCompile.matcher(rest).matches();
    }

    // Replaces a six-digit date in the file name with the {DATE} placeholder.
    public static String insertDatePlaceholder(String str) {
        String string = ContainsIgnoreCaseKt.trim(str).toString();
        String fileName = ContainsIgnoreCaseKt.substringAfterLast(string, '/', string);
        // The date must follow "_" or "-" and end at a dot or at the end of the name.
        Pattern patternCompile = Pattern.compile("([_-])(\\d{6})(\\.|$)");
        Matcher matcher = patternCompile.matcher(fileName);
        RegexMatch result = RegexMatching.find(matcher, 0, fileName);
        if (result != null && !ContainsIgnoreCaseKt.contains(string, "{DATE}", false)) {
            String strSubstring = (String) ((MatchGroups) result.groupValues()).get(2);
            // Replaces the first occurrence in the file name, not one in the directory part.
            int dateIndex = ContainsIgnoreCaseKt.indexOfString(string, strSubstring, string.length() - fileName.length(), false, 2);
            if (dateIndex >= 0) {
                string = ContainsIgnoreCaseKt.replaceRange(string, dateIndex, strSubstring.length() + dateIndex, "{DATE}").toString();
            }
        }
        return string;
    }

    public static String stripExtension(String str) {
        // Longer compound suffixes come first so that ".dsl.dz" is removed as a whole.
        Iterator it = ListFactory.listOf(new String[]{".dsl.dz", ".dsl.gz", ".dsl", ".dz", ".gz", ".idx"}).iterator();
        String suffix = null;
        while (it.hasNext()) {
            String candidate = (String) it.next();
            if (EndsWithKt.endsWith(str, candidate, false)) {
                suffix = candidate;
                break;
            }
        }
        return suffix != null ? ContainsIgnoreCaseKt.removeSuffix(str, suffix) : str;
    }

    public static UrlValidationResult validateUrl(String str) {
        String strT = ContainsIgnoreCaseKt.trim(str).toString();
        if (ContainsIgnoreCaseKt.isBlank(strT)) {
            return new UrlValidationError(UrlValidationReason.EMPTY);
        }
        // Checks run in order and the first failure decides the reason.
        if (strT.length() > 2048) {
            return new UrlValidationError(UrlValidationReason.TOO_LONG);
        }
        if (!EndsWithKt.startsWith(strT, "http://", false) && !EndsWithKt.startsWith(strT, "https://", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_PROTOCOL);
        }
        if (!EndsWithKt.endsWith(strT, ".gz", false) && !EndsWithKt.endsWith(strT, ".dsl", false) && !EndsWithKt.endsWith(strT, ".dz", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_EXTENSION);
        }
        try {
            String afterScheme = ContainsIgnoreCaseKt.substringAfter(strT, "://", "");
            if (afterScheme.length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            List parts = ContainsIgnoreCaseKt.split(afterScheme, new String[]{"/"});
            if (parts.size() < 2) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            String str2 = (String) parts.get(0);
            // The host must be localhost or contain a dot; the port is not allowed, because ":"
            // fails the pattern below.
            if (str2.length() == 0 || (!str2.equals("localhost") && !ContainsIgnoreCaseKt.contains(str2, ".", false))) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            // A trailing slash leaves an empty last segment and is rejected.
            if (((String) CollectionsExt.last(parts)).length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            Pattern patternCompile = Pattern.compile("^[a-zA-Z0-9.-]+$");
            if (!patternCompile.matcher(str2).matches()) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            int length = strT.length();
            for (int i = 0; i < length; i++) {
                char cCharAt = strT.charAt(i);
                // Rejects control characters, including the C1 range 128 to 159.
                if (Character.isISOControl(cCharAt) || cCharAt == 0 || (128 <= cCharAt && cCharAt < 160)) {
                    return new UrlValidationError(UrlValidationReason.SUSPICIOUS_CHARACTERS);
                }
            }
            return UrlValid.INSTANCE;
        } catch (Exception e) {
            return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
        }
    }

    public final TypeSerializer serializer() {
        return UrlValidationSerializer.INSTANCE;
    }
}
