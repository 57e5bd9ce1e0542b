/*
 * Two-argument function reference, shared through the static createSegment instance, that builds a
 * channel segment node. It takes the first argument as a long id and links the new node after
 * prev, reusing prev's channel.
 */
package app.support;

public final class SegmentCreator extends FunctionReferenceBase implements BinaryFunction {
  public static final SegmentCreator createSegment = new SegmentCreator(2, BufferedChannels.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
  
  public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
  
  @Override
  public final Object invoke(Object p1, Object p2) {
    long id = ((Number)p1).longValue();
    // prev must be non-null, since its channel is read.
    ChannelSegmentNode prev = (ChannelSegmentNode)p2;
    ChannelSegmentNode nullSegment = BufferedChannels.NULL_SEGMENT;
    return new ChannelSegmentNode(id, prev, prev.channel, 0);
  }
}
