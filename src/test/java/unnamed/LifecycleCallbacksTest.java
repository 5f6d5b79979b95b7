package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleCallbacksTest {
    @Test
    public void injectsACreatedActivityOnce() {
        Application application = RuntimeEnvironment.getApplication();
        LifecycleCallbacks callbacks = new LifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(callbacks);
        int injected = Injector.stable;
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(activity.getFragmentManager().findFragmentByTag(Injector.TAG) instanceof Injector.ReportFragment);
        assertEquals(injected + 1, Injector.stable);
        // A second creation callback for the same activity adds nothing.
        callbacks.onActivityCreated(activity, null);
        assertEquals(1, activity.getFragmentManager().getFragments().size());
        assertEquals(injected + 1, Injector.stable);
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
