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
    public static String applyDate(String template, String date) {
        String withPlaceholder = template;
        if (!ContainsIgnoreCaseKt.contains(withPlaceholder, "{DATE}", false)) {
            withPlaceholder = insertDatePlaceholder(template);
        }
        if (ContainsIgnoreCaseKt.contains(withPlaceholder, "{DATE}", false)) {
            return EndsWithKt.replace(withPlaceholder, "{DATE}", date);
        }
        return template;
    }

    public static String buildDatedPath(String template, String date) {
        String path = applyDate(template, date);
        // Keeps only the file name; a string with no slash is returned whole.
        return ContainsIgnoreCaseKt.substringAfterLast(path, '/', path);
    }

    public static String getDictionaryName(String path) {
        String fileName = ContainsIgnoreCaseKt.substringAfterLast(path, '/', path);
        // A {DATE} at index 0 does not count, so that case falls through to the underscore check.
        int dateIndex = ContainsIgnoreCaseKt.indexOfString(fileName, "{DATE}", 0, false, 6);
        if (dateIndex > 0) {
            String prefix = fileName.substring(0, dateIndex);
            return ContainsIgnoreCaseKt.removeSuffix(ContainsIgnoreCaseKt.removeSuffix(prefix, "_"), "-");
        }
        int underscoreIndex = ContainsIgnoreCaseKt.indexOfChar(fileName, '_', 0, 6);
        if (underscoreIndex > 0) {
            return fileName.substring(0, underscoreIndex);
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

    public static boolean matchesFileName(String dictionaryName, String fileName) {
        String withPlaceholder = insertDatePlaceholder(dictionaryName);
        // Both names are compared lower-cased and without path or extension.
        String lowerName = ContainsIgnoreCaseKt.substringAfterLast(withPlaceholder, '/', withPlaceholder).toLowerCase(Locale.ROOT);
        String nameBase = stripExtension(lowerName);
        String lowerFile = ContainsIgnoreCaseKt.substringAfterLast(fileName, '/', fileName).toLowerCase(Locale.ROOT);
        String fileBase = stripExtension(lowerFile);
        boolean hasDate = ContainsIgnoreCaseKt.contains(withPlaceholder, "{DATE}", false);
        if (!hasDate) {
            return fileBase.equals(nameBase);
        }
        String beforeDate = nameBase;
        // The lower-cased form of the placeholder has to be searched for, because the name was
        // lower-cased above.
        String placeholder = "{DATE}".toLowerCase(Locale.ROOT);
        int dateIndex = ContainsIgnoreCaseKt.indexOfString(beforeDate, placeholder, 0, false, 6);
        if (dateIndex != -1) {
            beforeDate = beforeDate.substring(0, dateIndex);
        }
        String prefix = ContainsIgnoreCaseKt.removeSuffix(ContainsIgnoreCaseKt.removeSuffix(beforeDate, "_"), "-");
        // An empty prefix would match everything, so it never matches.
        if (prefix.length() == 0) {
            return false;
        }
        if (fileBase.equals(prefix)) {
            return true;
        }
        // The candidate matches if the prefix is followed by "_" or "-" and exactly six digits,
        // for example "en_ru" with "en_ru_240101".
        String rest = ContainsIgnoreCaseKt.removePrefix(fileBase, prefix);
        Pattern datedSuffix = Pattern.compile("^[_-]\\d{6}$");
        return datedSuffix.matcher(rest).matches();
    }

    // Replaces a six-digit date in the file name with the {DATE} placeholder.
    public static String insertDatePlaceholder(String name) {
        String path = ContainsIgnoreCaseKt.trim(name).toString();
        String fileName = ContainsIgnoreCaseKt.substringAfterLast(path, '/', path);
        // The date must follow "_" or "-" and end at a dot or at the end of the name.
        Pattern datePattern = Pattern.compile("([_-])(\\d{6})(\\.|$)");
        Matcher matcher = datePattern.matcher(fileName);
        RegexMatch result = RegexMatching.find(matcher, 0, fileName);
        if (result != null && !ContainsIgnoreCaseKt.contains(path, "{DATE}", false)) {
            String date = result.groupValues().get(2);
            // Replaces the first occurrence in the file name, not one in the directory part.
            int dateIndex = ContainsIgnoreCaseKt.indexOfString(path, date, path.length() - fileName.length(), false, 2);
            if (dateIndex >= 0) {
                path = ContainsIgnoreCaseKt.replaceRange(path, dateIndex, date.length() + dateIndex, "{DATE}").toString();
            }
        }
        return path;
    }

    public static String stripExtension(String name) {
        // Longer compound suffixes come first so that ".dsl.dz" is removed as a whole.
        Iterator it = ListFactory.listOf(new String[]{".dsl.dz", ".dsl.gz", ".dsl", ".dz", ".gz", ".idx"}).iterator();
        String suffix = null;
        while (it.hasNext()) {
            String candidate = (String) it.next();
            if (EndsWithKt.endsWith(name, candidate, false)) {
                suffix = candidate;
                break;
            }
        }
        return suffix != null ? ContainsIgnoreCaseKt.removeSuffix(name, suffix) : name;
    }

    public static UrlValidationResult validateUrl(String url) {
        String trimmed = ContainsIgnoreCaseKt.trim(url).toString();
        if (ContainsIgnoreCaseKt.isBlank(trimmed)) {
            return new UrlValidationError(UrlValidationReason.EMPTY);
        }
        // Checks run in order and the first failure decides the reason.
        if (trimmed.length() > 2048) {
            return new UrlValidationError(UrlValidationReason.TOO_LONG);
        }
        if (!EndsWithKt.startsWith(trimmed, "http://", false) && !EndsWithKt.startsWith(trimmed, "https://", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_PROTOCOL);
        }
        if (!EndsWithKt.endsWith(trimmed, ".gz", false) && !EndsWithKt.endsWith(trimmed, ".dsl", false) && !EndsWithKt.endsWith(trimmed, ".dz", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_EXTENSION);
        }
        try {
            String afterScheme = ContainsIgnoreCaseKt.substringAfter(trimmed, "://", "");
            if (afterScheme.length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            List parts = ContainsIgnoreCaseKt.split(afterScheme, new String[]{"/"});
            if (parts.size() < 2) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            String host = (String) parts.get(0);
            // The host must be localhost or contain a dot; the port is not allowed, because ":"
            // fails the pattern below.
            if (host.length() == 0 || (!host.equals("localhost") && !ContainsIgnoreCaseKt.contains(host, ".", false))) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            // A trailing slash leaves an empty last segment and is rejected.
            if (((String) CollectionsExt.last(parts)).length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            Pattern hostPattern = Pattern.compile("^[a-zA-Z0-9.-]+$");
            if (!hostPattern.matcher(host).matches()) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            int length = trimmed.length();
            for (int i = 0; i < length; i++) {
                char ch = trimmed.charAt(i);
                // Rejects control characters, including the C1 range 128 to 159.
                if (Character.isISOControl(ch) || ch == 0 || (128 <= ch && ch < 160)) {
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
