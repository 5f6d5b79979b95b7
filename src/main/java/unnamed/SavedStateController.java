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
    public boolean restored;
    public Bundle savedBundle;
    public final SavedStateRegistry owner;
    public final Lazy handlesProvider;

    public SavedStateController(SavedStateRegistry owner, MainActivity activity) {
        owner.getClass();
        this.owner = owner;
        ActivityFunction factory = new ActivityFunction(activity, 7);
        this.handlesProvider = LazyKt.lazy(factory);
    }

    @Override // unnamed.SavedStateProvider
    public final Bundle saveState() {
        Bundle bundleOf = Colors.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle = this.savedBundle;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        // Only handles with a non-empty state are written, each under its own key.
        for (Map.Entry entry : (Set<Map.Entry>) ((HandlesHolder) handlesProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle bundle2 = ((SavedState) ((SearchQueryStore) entry.getValue()).handle.provider).saveState();
            if (!bundle2.isEmpty()) {
                key.getClass();
                bundleOf.putBundle(key, bundle2);
            }
        }
        // restored is cleared after saving, so the next performRestore reads again.
        this.restored = false;
        return bundleOf;
    }

    public final void performRestore() {
        // Restoring runs once until the next save; the restored state is layered over any bundle
        // already held.
        if (!this.restored) {
            Bundle restoredState = this.owner.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundleOf = Colors.bundleOf(Arrays.copyOf(new Pair[0], 0));
            Bundle bundle2 = this.savedBundle;
            if (bundle2 != null) {
                bundleOf.putAll(bundle2);
            }
            if (restoredState != null) {
                bundleOf.putAll(restoredState);
            }
            this.savedBundle = bundleOf;
            this.restored = true;
            HandlesHolder holder = (HandlesHolder) this.handlesProvider.getValue();
        }
    }
}
