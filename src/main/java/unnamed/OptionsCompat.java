package unnamed;

import android.app.ActivityOptions;

/**
 * ActivityOptions settings of newer Android versions.
 */
public final class OptionsCompat {
    private OptionsCompat() {
    }

    /** Lets the sent PendingIntent start its activity from the background (API 34+). */
    public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
        // Before API 34 this setter and constant do not exist, and the call fails with
        // NoSuchMethodError.
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
