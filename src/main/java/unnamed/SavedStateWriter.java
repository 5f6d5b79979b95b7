package unnamed;

import android.os.Bundle;

/**
 * Writes saved state into a bundle (savedstate's SavedStateProvider).
 */
public interface SavedStateWriter {
    /**
     * Writes into the given bundle instead of returning a new one.
     */
    void writeTo(Bundle bundle);
}
