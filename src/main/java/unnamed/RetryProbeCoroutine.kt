package unnamed

/**
 * Suspending function over a flag, in two variants.
 *
 * Variant 0 runs the probe. A failure is wrapped together with the attempt count, which is
 * re-read from the bridge's retry counter when the flag is set.
 *
 * Variant 1 hands action 3 to the action handler. The result is reported together with its hash
 * code and the attempt count, which is again re-read when the flag is set.
 */
class RetryProbeCoroutine(
    private val probeBridge: ProbeBridge,
    private val attempt: Int,
    private val variant: Int
) : suspend (Boolean) -> Any {

    /**
     * The attempt count passed in is used as-is unless the flag is set, in which case the bridge's
     * retry counter replaces it.
     */
    override suspend fun invoke(flag: Boolean): Any {
        return when (variant) {
            0 -> {
                val outcome = try {
                    probeBridge.probe(flag)
                } catch (e: Throwable) {
                    var retryCount = attempt
                    if (flag) {
                        retryCount = probeBridge.retryCounter().count()
                    }
                    // The failure is returned as a value, not rethrown, so ProbeOutcome always
                    // gets built.
                    ResultThrower(e, retryCount)
                }
                ProbeOutcome(outcome, flag)
            }
            else -> {
                val responseRegisterTag = 3

                // Action 3 is sent with a null payload.
                val response = probeBridge.actionHandler.value.handle(
                    DictionaryAction(responseRegisterTag, null)
                )
                var retryCount = attempt
                if (flag) {
                    retryCount = probeBridge.retryCounter().count()
                }
                // A null response reports a hash of 0 and is still passed through.
                ActionOutcome(response?.hashCode() ?: 0, retryCount, response)
            }
        }
    }
}
