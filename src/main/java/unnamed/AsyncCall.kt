package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Callback

/**
 * OkHttp's AsyncCall: run executes realCall on the dispatcher's thread, hands the response or
 * failure to responseCallback, then reports to the dispatcher that it finished. callsPerHost
 * counts the running calls to realCall's host; the dispatcher makes calls to one host share one
 * counter.
 */
class AsyncCall(@JvmField val realCall: RealCall, @JvmField val responseCallback: Callback) : Runnable {
    /**
     * Volatile so that a shared counter swapped in by the dispatcher is seen by the thread that
     * runs the call.
     */
    @JvmField
    @Volatile
    var callsPerHost = AtomicInteger(0)

    override fun run() {
        try {
            val response = try {
                realCall.execute()
            } catch (e: IOException) {
                responseCallback.onFailure(realCall, e)
                return
            }
            responseCallback.onResponse(realCall, response)
        } finally {
            // This runs on every path, so the dispatcher hears of each call's end exactly once.
            Delegate.dispatchCalls(realCall.client.dispatcher, null, null, this, 3)
        }
    }
}
