package unnamed;

import kotlin.text.MatchResult;

/**
 * A Kotlin regex match as the Java files read it.
 */
public final class RegexMatch {
    private final MatchResult match;

    public RegexMatch(MatchResult match) {
        this.match = match;
    }

    /** The matched text of each group, group 0 being the whole match. */
    public MatchGroups groupValues() {
        // Each call builds a new MatchGroups over the match's group values.
        return new MatchGroups(match.getGroupValues());
    }
}
