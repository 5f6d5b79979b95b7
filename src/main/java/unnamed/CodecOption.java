package unnamed;

/**
 * The socket adapter factory of Bouncy Castle's JSSE.
 */
public final class CodecOption {
    public static final CodecOption INSTANCE = new CodecOption();

    /**
     * Private so INSTANCE stays the only instance and can be compared by identity.
     */
    private CodecOption() {
    }
}
