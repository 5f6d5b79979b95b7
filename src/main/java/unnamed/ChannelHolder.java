package unnamed;

import kotlin.Unit;

/**
 * Holds the channel a signal is sent on, or null while there is none.
 */
public interface ChannelHolder {
    /**
     * Returns null while there is no channel, so callers must check before sending.
     */
    Channel<Unit> getChannel();
}
