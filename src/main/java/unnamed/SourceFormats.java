package unnamed;

/**
 * The socket adapter factory of Google Play services' TLS provider.
 */
public final class SourceFormats {
    public static final SourceFormats STANDARD = new SourceFormats();

    /**
     * The private constructor keeps STANDARD the single instance of this class.
     */
    private SourceFormats() {
    }
}
