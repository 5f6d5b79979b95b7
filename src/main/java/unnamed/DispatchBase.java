package unnamed;

/**
 * A back-press callback (androidx.activity's OnBackPressedCallback): run handles the press, the
 * other steps of a predictive back gesture do nothing unless overridden.
 */
public abstract class DispatchBase {
    public boolean enabled;

    public DispatchBase(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * onStart, onStop and cancel default to doing nothing, so a subclass needs to supply only run.
     */
    public void onStart(DispatchState state) {
    }

    public void onStop(DispatchState state) {
    }

    public void cancel() {
    }

    public abstract void run();
}
