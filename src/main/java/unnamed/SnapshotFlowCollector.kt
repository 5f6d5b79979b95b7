package unnamed

/**
 * Flow that delegates to [upstream] and wraps each collector with [collectorFactory].
 */
internal class SnapshotFlowCollector(private val upstream: FlowHolder, private val collectorFactory: CollectorAction): ItemFlow {
    public override val items get() = upstream.items
    /**
     * Each collect call wraps that collector in a new RetryingInterceptor.
     */
    public override suspend fun collect(collector: SuspendFunction) { upstream.collect(RetryingInterceptor(collector, collectorFactory)) }
}
