package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Injects a report fragment into an activity, once; stable counts the activities injected.
 */
public final class Injector {
    public static final String TAG = "unnamed.Injector.report";
    public static int stable;

    private Injector() {
    }

    public static void inject(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag marks an activity already injected, so repeated calls add nothing and count
        // once.
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new ReportFragment(), TAG).commit();
            // Runs the transaction now, so a second call for the same activity finds the fragment.
            manager.executePendingTransactions();
            // Counted only when a fragment is actually added.
            stable++;
        }
    }

    /** The fragment whose presence marks an activity as injected. */
    public static final class ReportFragment extends Fragment {
    }
}
