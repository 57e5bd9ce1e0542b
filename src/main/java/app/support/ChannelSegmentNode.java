package app.support;

import kotlinx.coroutines.channels.Channel;

/**
 * One segment of a channel's list of cells: its id, the segment before it and the channel it
 * belongs to.
 */
public final class ChannelSegmentNode {
    public final long id;
    public final ChannelSegmentNode prev;
    public final Channel channel;
    public final int pointers;

    public ChannelSegmentNode(long id, ChannelSegmentNode prev, Channel channel, int pointers) {
        this.id = id;
        this.prev = prev;
        this.channel = channel;
        this.pointers = pointers;
    }
}
