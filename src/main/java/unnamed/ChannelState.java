/*
 * Holds the receive channel from which TimeUtils.await takes its values.
 */
package unnamed;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * The channel TimeUtils.await receives from.
 */
public final class ChannelState {
    public final ReceiveChannel channel;

    public ChannelState(ReceiveChannel channel) {
        this.channel = channel;
    }
}
