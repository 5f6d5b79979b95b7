/*
 * Class initialisation sets DEFAULT_VALUE to zero, then calls ComposeUtils.color and
 * UserInput.prepare once.
 */
package unnamed;

public abstract class AppDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ComposeUtils.color(4284900966L);
        UserInput.prepare();
    }
}
