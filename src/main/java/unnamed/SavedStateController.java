/*
 * Saves and restores one bundle of state for lazily created state handles. performRestore merges
 * the bundle already held with the state it consumes from the registry under a fixed key, then
 * marks itself restored. saveState starts from that merged bundle, adds a sub-bundle for each
 * handle whose own state is not empty, and clears the restored flag, which lets a later
 * performRestore run again.
 */
package unnamed;

import android.os.Bundle;

import com.example.research.MainActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class SavedStateController implements SavedStateProvider {
    /**
     * True from performRestore until the next saveState; while it is true, performRestore does
     * nothing, so the registry state is consumed at most once per cycle.
     */
    public boolean restored;
    public Bundle savedBundle;
    public final SavedStateRegistry owner;
    public final Lazy handlesProvider;

    public SavedStateController(SavedStateRegistry owner, MainActivity activity) {
        owner.getClass();
        this.owner = owner;
        ActivityFunction factory = new ActivityFunction(activity, 7);
        // The holder is built from the activity on first access, which happens at the latest
        // during performRestore or saveState.
        this.handlesProvider = LazyKt.lazy(factory);
    }

    @Override // unnamed.SavedStateProvider
    public final Bundle saveState() {
        Bundle state = Colors.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle saved = this.savedBundle;
        if (saved != null) {
            state.putAll(saved);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesHolder) handlesProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((SearchQueryStore) entry.getValue()).handle.provider.saveState();
            // Skips empty handle bundles, so handles without state leave no key; a handle key that
            // matches a key from savedBundle replaces that entry.
            if (!handleState.isEmpty()) {
                key.getClass();
                state.putBundle(key, handleState);
            }
        }
        this.restored = false;
        return state;
    }

    public final void performRestore() {
        if (!this.restored) {
            // Restored entries are merged after savedBundle, so they win on duplicate keys.
            Bundle restoredState = this.owner.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = Colors.bundleOf(Arrays.copyOf(new Pair[0], 0));
            Bundle saved = this.savedBundle;
            if (saved != null) {
                merged.putAll(saved);
            }
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            this.savedBundle = merged;
            this.restored = true;
            // Reading the lazy value forces the handles holder to be created during restore.
            HandlesHolder holder = (HandlesHolder) this.handlesProvider.getValue();
        }
    }
}
