// Stand-in for Compose runtime helpers under the short name: T is updateChangedFlags, e a SupervisorJob for a scope.
package unnamed;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class vq {
    private vq() {
    }

    public static int T(int flags) {
        return ComposeUtils.updateChangedFlags(flags);
    }

    public static CompletableJob e() {
        return SupervisorKt.SupervisorJob(null);
    }
}
