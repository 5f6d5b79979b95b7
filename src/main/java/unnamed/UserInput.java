package unnamed;

/**
 * User-input defaults, loaded with the app's defaults.
 */
public final class UserInput {
    private UserInput() {
    }

    /** Called as the app's defaults load; there is nothing to set up beyond loading this class. */
    public static void prepare() {
    }
}
