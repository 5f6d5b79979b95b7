package unnamed

import java.nio.charset.Charset

/** The charset of a dictionary text; [DEFAULT] is the one used when it cannot be told. */
class DetectedCharset(@JvmField val charset: Charset) {
    companion object {
        /**
         * A plain static field for Java callers; UTF-8 when undetected.
         */
        @JvmField
        val DEFAULT = DetectedCharset(Charsets.UTF_8)
    }
}
