package unnamed;

/**
 * Holds the platform, a, that reports leaked connections.
 */
public final class lq1 {
    public static final ConverterRegistry a = new ConverterRegistry();

    private lq1() {
    }
}
