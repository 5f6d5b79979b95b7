/*
 * Stores a search query in saved state under the "search_query" key, through a state handle. The
 * handle starts empty or from the given saved values. setSearchQuery checks a non-null value
 * against the accepted saved-state classes and fails when none matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SearchQueryStore {
    public final StateHandle handle;
    public final LinkedHashMap values;

    public SearchQueryStore() {
        this.values = new LinkedHashMap();
        this.handle = new StateHandle(EmptyValues.INSTANCE);
    }

    public final void setSearchQuery(Object value) {
        // A null value skips the check and is always stored, and so is any value when the
        // accepted-class list is null. An empty list rejects every non-null value, as does a list
        // where no class accepts it.
        if (value != null && SavedStateTypes.acceptedClasses != null) {
            ArrayList classes = SavedStateTypes.acceptedClasses;
            if (!classes.isEmpty()) {
                int size = classes.size();
                int i = 0;
                while (true) {
                    if (i < size) {
                        if (!((Class) classes.get(i)).isInstance(value)) {
                            i++;
                        } else {
                            break;
                        }
                    } else {
                        Failures.fail("Can't put value with type ", value.getClass(), " into saved state");
                        return;
                    }
                }
            } else {
                Failures.fail("Can't put value with type ", value.getClass(), " into saved state");
                return;
            }
        }
        this.values.get("search_query");
        this.handle.set(value, "search_query");
    }

    public SearchQueryStore(SavedValues savedStateHandle) {
        this.values = new LinkedHashMap();
        this.handle = new StateHandle(savedStateHandle);
    }
}
