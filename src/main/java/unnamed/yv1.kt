package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Callback

/**
 * OkHttp's AsyncCall: run executes h on the dispatcher's thread, hands the response or failure to
 * f, then reports to the dispatcher that it finished. g counts the running calls to h's host;
 * the dispatcher makes calls to one host share one counter.
 */
class yv1(@JvmField val h: bw1, @JvmField val f: Callback) : Runnable {
    @JvmField
    @Volatile
    var g = AtomicInteger(0)

    override fun run() {
        try {
            val response = try {
                h.execute()
            } catch (e: IOException) {
                f.onFailure(h, e)
                return
            }
            f.onResponse(h, response)
        } finally {
            Delegate.dispatchCalls(h.f.a, null, null, this, 3)
        }
    }
}

/** onFailure. */
fun Callback.i(call: Call, e: IOException) = onFailure(call, e)
