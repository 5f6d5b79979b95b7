// Stand-in for a Compose request a handler launches: suspending work, told to a subscription when it ends.
package unnamed

fun interface Request {
    suspend fun perform()
}
