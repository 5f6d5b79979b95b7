package unnamed;

/**
 * The socket adapter factory of Conscrypt.
 */
public final class CodecSpec {
    public static final CodecSpec INSTANCE = new CodecSpec();

    /**
     * Private so INSTANCE stays the only instance and can be compared by identity.
     */
    private CodecSpec() {
    }
}
