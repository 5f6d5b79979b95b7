/*
 * Helpers for dictionary file names and download URLs that carry a date. A six-digit date after
 * "_" or "-" in the file name is swapped for a {DATE} placeholder. The placeholder can then be
 * filled with a new date, cut off to get a dictionary's base name, or compared against a
 * downloaded file's name. insertDatePlaceholder and stripExtension are the building blocks the
 * other name methods share. validateUrl separately runs a URL through ordered checks and returns
 * the first failing reason or the valid marker.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DictionaryUrlUtils {
    /**
     * A placeholder is inserted for an embedded date if the template has none, and every {DATE} is
     * then replaced. E.g. "a/en_230101.dsl" becomes "a/en_{DATE}.dsl", and with date "240202" it
     * gives "a/en_240202.dsl". With no date and no placeholder, the original template comes back
     * unchanged.
     */
    public static String applyDate(String template, String date) {
        String withPlaceholder = template;
        if (!StringsKt.contains(withPlaceholder, "{DATE}", false)) {
            withPlaceholder = insertDatePlaceholder(template);
        }
        if (StringsKt.contains(withPlaceholder, "{DATE}", false)) {
            return StringsKt.replace(withPlaceholder, "{DATE}", date, false);
        }
        return template;
    }

    /**
     * Only the part after the last "/" is kept, or the whole path when it has none.
     */
    public static String buildDatedPath(String template, String date) {
        String path = applyDate(template, date);
        return StringsKt.substringAfterLast(path, '/', path);
    }

    public static String getDictionaryName(String path) {
        String fileName = StringsKt.substringAfterLast(path, '/', path);
        int dateIndex = StringsKt.indexOf(fileName, "{DATE}", 0, false);
        // A placeholder at index 0 is not used, so the prefix is never empty. One trailing "_" and
        // then one trailing "-" are removed; e.g. "ru-en_{DATE}.dsl" gives "ru-en".
        if (dateIndex > 0) {
            String prefix = fileName.substring(0, dateIndex);
            return StringsKt.removeSuffix(StringsKt.removeSuffix(prefix, "_"), "-");
        }
        // With no usable placeholder, the part before the first "_" is the name; e.g.
        // "en_230101.dsl" gives "en". An underscore at index 0 is ignored.
        int underscoreIndex = StringsKt.indexOf(fileName, '_', 0, false);
        if (underscoreIndex > 0) {
            return fileName.substring(0, underscoreIndex);
        }
        // Extensions are removed in this order, so "a.dsl.dz" and "a.dsl.gz" give "a". An empty
        // result returns null.
        String withoutDz = StringsKt.removeSuffix(fileName, ".dz");
        String withoutGz = StringsKt.removeSuffix(withoutDz, ".gz");
        String baseName = StringsKt.removeSuffix(withoutGz, ".dsl");
        if (baseName.length() == 0) {
            return null;
        }
        return baseName;
    }

    /**
     * Both names are cut to lower-case file names without a known extension. E.g. dictionary
     * "ru_en_230101.dsl.dz" gives "ru_en_{date}", and file "ru_en_240505.dsl.dz" gives
     * "ru_en_240505". A dictionary name with no date must match the file base exactly.
     */
    public static boolean matchesFileName(String dictionaryName, String fileName) {
        String withPlaceholder = insertDatePlaceholder(dictionaryName);
        String lowerName = StringsKt.substringAfterLast(withPlaceholder, '/', withPlaceholder).toLowerCase(Locale.ROOT);
        String nameBase = stripExtension(lowerName);
        String lowerFile = StringsKt.substringAfterLast(fileName, '/', fileName).toLowerCase(Locale.ROOT);
        String fileBase = stripExtension(lowerFile);
        boolean hasDate = StringsKt.contains(withPlaceholder, "{DATE}", false);
        if (!hasDate) {
            return fileBase.equals(nameBase);
        }
        String beforeDate = nameBase;
        // The placeholder is lower-cased because nameBase already was, so "{DATE}" in capitals
        // would not be found in it.
        String placeholder = "{DATE}".toLowerCase(Locale.ROOT);
        int dateIndex = StringsKt.indexOf(beforeDate, placeholder, 0, false);
        if (dateIndex != -1) {
            beforeDate = beforeDate.substring(0, dateIndex);
        }
        String prefix = StringsKt.removeSuffix(StringsKt.removeSuffix(beforeDate, "_"), "-");
        // An empty prefix, as when the name starts with the placeholder, matches no file instead
        // of every file.
        if (prefix.length() == 0) {
            return false;
        }
        if (fileBase.equals(prefix)) {
            return true;
        }
        // What follows the prefix must be one separator and exactly six digits. E.g. prefix
        // "ru_en" and file "ru_en_240505" leave "_240505", which matches.
        String rest = StringsKt.removePrefix(fileBase, prefix);
        Pattern datedSuffix = Pattern.compile("^[_-]\\d{6}$");
        return datedSuffix.matcher(rest).matches();
    }

    // Replaces a six-digit date in the file name with the {DATE} placeholder.
    public static String insertDatePlaceholder(String name) {
        String path = StringsKt.trim(name).toString();
        String fileName = StringsKt.substringAfterLast(path, '/', path);
        // The date must be followed by "." or the end of the name, so a run of seven digits is not
        // taken. Nothing changes if the path already holds a placeholder or its file name has no
        // date.
        Pattern datePattern = Pattern.compile("([_-])(\\d{6})(\\.|$)");
        Matcher matcher = datePattern.matcher(fileName);
        RegexMatch result = RegexMatching.find(matcher, 0, fileName);
        if (result != null && !StringsKt.contains(path, "{DATE}", false)) {
            String date = result.groupValues().get(2);
            // Replaces the first occurrence in the file name, not one in the directory part.
            int dateIndex = StringsKt.indexOf(path, date, path.length() - fileName.length(), false);
            if (dateIndex >= 0) {
                path = StringsKt.replaceRange(path, dateIndex, date.length() + dateIndex, "{DATE}").toString();
            }
        }
        return path;
    }

    public static String stripExtension(String name) {
        // Compound extensions are listed before their parts, so the first match removes the
        // longest one. E.g. "a.dsl.dz" loses ".dsl.dz", not just ".dz". At most one suffix is
        // removed, and the match is case-sensitive.
        Iterator it = ListFactory.listOf(new String[]{".dsl.dz", ".dsl.gz", ".dsl", ".dz", ".gz", ".idx"}).iterator();
        String suffix = null;
        while (it.hasNext()) {
            String candidate = (String) it.next();
            if (StringsKt.endsWith(name, candidate, false)) {
                suffix = candidate;
                break;
            }
        }
        return suffix != null ? StringsKt.removeSuffix(name, suffix) : name;
    }

    /**
     * Checks run in a fixed order and the first failure decides the reason. All checks use the
     * trimmed text, and the scheme and extension tests are case-sensitive.
     */
    public static UrlValidationResult validateUrl(String url) {
        String trimmed = StringsKt.trim(url).toString();
        if (StringsKt.isBlank(trimmed)) {
            return new UrlValidationError(UrlValidationReason.EMPTY);
        }
        // The 2048-character limit applies after trimming.
        if (trimmed.length() > 2048) {
            return new UrlValidationError(UrlValidationReason.TOO_LONG);
        }
        if (!StringsKt.startsWith(trimmed, "http://", false) && !StringsKt.startsWith(trimmed, "https://", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_PROTOCOL);
        }
        if (!StringsKt.endsWith(trimmed, ".gz", false) && !StringsKt.endsWith(trimmed, ".dsl", false) && !StringsKt.endsWith(trimmed, ".dz", false)) {
            return new UrlValidationError(UrlValidationReason.INVALID_EXTENSION);
        }
        try {
            String afterScheme = StringsKt.substringAfter(trimmed, "://", "");
            if (afterScheme.length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            List parts = StringsKt.split(afterScheme, new String[]{"/"}, false, 0);
            if (parts.size() < 2) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            String host = (String) parts.get(0);
            if (host.length() == 0 || (!host.equals("localhost") && !StringsKt.contains(host, ".", false))) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            if (((String) CollectionsKt.last(parts)).length() == 0) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            // The host may hold only letters, digits, dots and hyphens, so a host with a port such
            // as "host.org:80" fails.
            Pattern hostPattern = Pattern.compile("^[a-zA-Z0-9.-]+$");
            if (!hostPattern.matcher(host).matches()) {
                return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
            }
            int length = trimmed.length();
            for (int i = 0; i < length; i++) {
                char ch = trimmed.charAt(i);
                // Any control character anywhere in the trimmed URL rejects it, including tab and
                // the codes 128 to 159.
                if (Character.isISOControl(ch) || ch == 0 || (128 <= ch && ch < 160)) {
                    return new UrlValidationError(UrlValidationReason.SUSPICIOUS_CHARACTERS);
                }
            }
            return UrlValid.INSTANCE;
        } catch (Exception e) {
            // Any exception in the structural checks is reported as a structure error instead of
            // being thrown.
            return new UrlValidationError(UrlValidationReason.INVALID_URL_STRUCTURE);
        }
    }

    public final TypeSerializer serializer() {
        return UrlValidationSerializer.INSTANCE;
    }
}
