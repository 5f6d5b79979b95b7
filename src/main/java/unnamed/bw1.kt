package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp's RealCall as the call dispatcher sees it: f is its client, whose a is the dispatcher, g
 * its request and i its event listener. The exchange itself is the client's own call for g.
 */
class bw1(@JvmField val f: CallClient, @JvmField val g: Request) : Call by f.http.newCall(g) {
    @JvmField
    val i: EventListener = EventListener.NONE

    /** Ends the call with its failure: the event listener hears it, and e is returned. */
    fun h(e: IOException): IOException {
        i.callFailed(this, e)
        return e
    }
}

/** The client of the dispatcher's calls: a is the dispatcher, http the OkHttp client that runs them. */
class CallClient(@JvmField val a: Delegate, @JvmField val http: OkHttpClient)

/** The request's url. */
val Request.a: HttpUrl
    get() = url

/** The url's host. */
val HttpUrl.d: String
    get() = host
