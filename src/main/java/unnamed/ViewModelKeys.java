package unnamed;

/**
 * The extras key that carries a view model's key (lifecycle's VIEW_MODEL_KEY).
 */
public final class ViewModelKeys {
    /**
     * Matched by identity only; toString just gives it a readable name.
     */
    public static final Object VIEW_MODEL_KEY = new Object() {
        @Override
        public String toString() {
            return "VIEW_MODEL_KEY";
        }
    };

    private ViewModelKeys() {
    }
}
