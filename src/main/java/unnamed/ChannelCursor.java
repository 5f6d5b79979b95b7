package unnamed;

import kotlinx.coroutines.channels.ChannelIterator;

/**
 * Where TimeUtils.await is in its channel.
 */
public final class ChannelCursor {
    /**
     * The iterator is kept so that the next await goes on from the same place in the channel.
     */
    public final ChannelIterator iterator;

    public ChannelCursor(ChannelIterator iterator) {
        this.iterator = iterator;
    }
}
