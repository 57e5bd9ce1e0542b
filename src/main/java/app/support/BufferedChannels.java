package app.support;

/**
 * Owner of the channel segment functions.
 */
public final class BufferedChannels {
    /**
     * Stands for no segment: id -1, linked to nothing and in no channel.
     */
    public static final ChannelSegmentNode NULL_SEGMENT = new ChannelSegmentNode(-1, null, null, 0);

    private BufferedChannels() {
    }
}
