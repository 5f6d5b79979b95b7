package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp's RealCall as the call dispatcher sees it: the client whose dispatcher runs it, its
 * request and its event listener. The exchange itself is the client's own call for the request.
 */
class RealCall(@JvmField val client: CallClient, @JvmField val originalRequest: Request) : Call by client.http.newCall(originalRequest) {
    /**
     * Always EventListener.NONE, so callFailed reports to no listener.
     */
    @JvmField
    val eventListener: EventListener = EventListener.NONE

    /** Ends the call with its failure: the event listener hears it, and e is returned. */
    fun noMoreExchanges(e: IOException): IOException {
        // The failure is returned, not thrown, so the caller decides whether to throw it.
        eventListener.callFailed(this, e)
        return e
    }
}

/** The client of the dispatcher's calls: the dispatcher, and http the OkHttp client that runs them. */
class CallClient(@JvmField val dispatcher: Delegate, @JvmField val http: OkHttpClient)
