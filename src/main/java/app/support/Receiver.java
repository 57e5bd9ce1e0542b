/*
 * Receives one value from a channel as a hand-written suspend state machine. The first call stores
 * the current settings in the frame and suspends in receive, and the resumed call returns the
 * received value. A closed channel yields the stored settings instead.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Receives the next icon settings from a channel; once the channel is closed, the current ones
 * stay.
 */
public final class Receiver {
    public Object receive(ReceiveChannel<IconSettings> channel, IconSettings current, Continuation completion) {
        ReceiveContinuation frame;
        // A frame whose label has its top bit set is being resumed, so it is reused with that bit
        // cleared.
        if (completion instanceof ReceiveContinuation && (((ReceiveContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ReceiveContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReceiveContinuation(this, completion);
        }
        try {
            switch (frame.label) {
                case 0:
                    ResultUtils.throwOnFailure(frame.result);
                    // Kept in the frame so the catch can still return it after a suspension.
                    frame.node = current;
                    frame.label = 1;
                    return channel.receive(frame);
                case 1:
                    ResultUtils.throwOnFailure(frame.result);
                    return frame.result;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (ClosedReceiveChannelException e) {
            return frame.node;
        }
    }
}
