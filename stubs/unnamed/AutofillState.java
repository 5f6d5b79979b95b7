// Stand-in for Compose foundation's text field semantics node as autofill sees it: the field, whether the autofill highlight shows, and its scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class AutofillState {
    public final AutofillTarget node;
    public final MutableState isShown = new MutableState(false);
    private final CoroutineScope scope;

    public AutofillState(AutofillTarget node, CoroutineScope scope) {
        this.node = node;
        this.scope = scope;
    }

    public CoroutineScope getScope() {
        return scope;
    }
}
