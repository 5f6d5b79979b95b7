package unnamed;

/**
 * The platform the HTTP code logs through.
 */
public final class Logs {
    /**
     * One shared registry, created when Logs is first loaded.
     */
    public static final ConverterRegistry platform = new ConverterRegistry();

    private Logs() {
    }
}
