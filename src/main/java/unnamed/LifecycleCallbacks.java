/*
 * Passes each newly created activity to Injector.inject after a null check.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LifecycleCallbacks extends LifecycleBase {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        int stable = Injector.stable;
        Injector.inject(activity);
    }
}
