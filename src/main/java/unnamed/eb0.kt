package unnamed

import java.nio.charset.Charset

/** The charset of a dictionary text; [h] is the one used when it cannot be told. */
class eb0(@JvmField val charset: Charset) {
    companion object {
        @JvmField
        val h = eb0(Charsets.UTF_8)
    }
}
