package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * The charset the Java files write text in.
 */
public final class TextEncodings {
    /**
     * UTF-8 taken from the Kotlin standard library's Charsets object.
     */
    public static final Charset standard = Charsets.UTF_8;

    private TextEncodings() {
    }
}
