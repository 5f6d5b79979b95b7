package unnamed;

import java.util.regex.Matcher;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * Kotlin's Regex.find for a matcher the Java files built.
 */
public final class RegexMatching {
    private RegexMatching() {
    }

    /** The first match of the matcher's pattern in input at or after from, or null. */
    public static RegexMatch find(Matcher matcher, int from, CharSequence input) {
        // The matcher's own input and position are not used; from must lie between 0 and the input
        // length, or find throws.
        MatchResult match = new Regex(matcher.pattern()).find(input, from);
        return match == null ? null : new RegexMatch(match);
    }
}
