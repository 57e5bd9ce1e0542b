package app.support;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for Play Billing's call that asks the app store to show its messages over an
 * activity: the store's service can't be had, so the receiver is told that no message was shown
 * (0).
 */
public final class InAppMessageCall implements Callable<Object> {
    public final PlayBillingClient client;
    public final Bundle request;
    public final HostActivity activity;
    public final ResultReceiverWrapper receiver;

    public InAppMessageCall(PlayBillingClient client, Bundle request, HostActivity activity, ResultReceiverWrapper receiver) {
        this.client = client;
        this.request = request;
        this.activity = activity;
        this.receiver = receiver;
    }

    @Override
    public Object call() {
        this.receiver.send(0, null);
        return null;
    }
}
