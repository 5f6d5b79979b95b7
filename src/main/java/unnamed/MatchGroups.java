package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * The group values of a regex match, by group index.
 */
public final class MatchGroups extends AbstractList<String> {
    private final List<String> values;

    public MatchGroups(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        // Index 0 is the whole match; an index past the last group throws.
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }
}
