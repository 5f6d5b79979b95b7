/*
 * Wraps one kotlinx flow, set once at construction and never replaced.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The flow CollectingFlow collects.
 */
public final class FlowSource {
    public final Flow flow;

    public FlowSource(Flow flow) {
        this.flow = flow;
    }
}
