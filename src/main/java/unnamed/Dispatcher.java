package unnamed;

import android.view.View;

/**
 * The settings rows' haptic feedback, played on the view they are shown in.
 */
public final class Dispatcher implements SettingsActions {
    private final View view;

    public Dispatcher(View view) {
        this.view = view;
    }

    /** Plays a HapticFeedbackConstants type (9: a text handle moved). */
    public void perform(int type) {
        // The boolean result is ignored. Whether anything is felt depends on the view's and the
        // system's haptic settings.
        view.performHapticFeedback(type);
    }
}
