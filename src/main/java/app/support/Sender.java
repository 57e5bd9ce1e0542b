/*
 * Hand-written suspend function that sends into a channel, keeping its progress in a
 * SendContinuation frame whose label tells the first call (0) from the resume after the channel's
 * send suspended (1).
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Sends elements into a channel, suspending while the channel can't take one.
 */
public final class Sender {
    public final SendChannel<Object> channel;

    public Sender(SendChannel<Object> channel) {
        this.channel = channel;
    }

    public Object send(Object element, Continuation completion) {
        SendContinuation frame;
        // A frame with the sign bit set in its label is this function's own frame being resumed;
        // clearing the bit restores the step to go on from.
        if (completion instanceof SendContinuation && (((SendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SendContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultUtils.throwOnFailure(frame.result);
                // Set before sending, so a resume after suspension lands in case 1.
                frame.label = 1;
                if (this.channel.send(element, frame) == SuspendState.COROUTINE_SUSPENDED) {
                    return SuspendState.COROUTINE_SUSPENDED;
                }
                return TaskResult.INSTANCE;
            case 1:
                ResultUtils.throwOnFailure(frame.result);
                return TaskResult.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
