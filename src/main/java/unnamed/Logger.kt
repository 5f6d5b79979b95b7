package unnamed

import android.util.Log

/** Warnings of the animation code, to the log. */
object Logger {
    @JvmStatic
    fun warn(message: String) {
        // Every warning goes to the log at warn level under the tag "Logger".
        Log.w("Logger", message)
    }
}
