package unnamed;

/**
 * The extras a ViewModel factory is given (lifecycle's CreationExtras).
 */
public final class ExtrasBundle {
    /** The activity the view model is created for, and the view model's key. */
    public Object owner;
    /**
     * Both fields start null until the caller sets them.
     */
    public Object key;
}
