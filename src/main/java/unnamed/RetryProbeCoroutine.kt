package unnamed

/**
 * Suspending function over a flag, in two variants.
 *
 * Variant 0 reads the store's state. A failure is wrapped together with the attempt count, which
 * is re-read from the store's data version when the flag (the write lock is held) is set.
 *
 * Variant 1 runs read block 3 on the store's file. The result is reported together with its hash
 * code and the attempt count, which is again re-read when the flag is set.
 */
class RetryProbeCoroutine(
    private val probeBridge: ProbeBridge,
    private val attempt: Int,
    private val variant: Int
) : suspend (Boolean) -> Any {

    /**
     * The attempt count passed in is used as-is unless the flag is set, in which case the store's
     * data version replaces it.
     */
    override suspend fun invoke(flag: Boolean): Any {
        return when (variant) {
            0 -> {
                val outcome = try {
                    probeBridge.readState(flag)
                } catch (e: Throwable) {
                    var retryCount = attempt
                    if (flag) {
                        retryCount = probeBridge.coordinator.getVersion()
                    }
                    // The failure is returned as a value, not rethrown, so the pair always
                    // gets built.
                    ReadFailedState(e, retryCount)
                }
                Pair(outcome, flag)
            }
            else -> {
                val responseRegisterTag = 3

                // Read block 3 is built with a null payload.
                val response = probeBridge.connection.readScope(
                    ReadDataBlock(responseRegisterTag, null)
                )
                var retryCount = attempt
                if (flag) {
                    retryCount = probeBridge.coordinator.getVersion()
                }
                // A null response reports a hash of 0 and is still passed through.
                VersionedData(response, retryCount)
            }
        }
    }
}
