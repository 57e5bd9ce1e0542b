package app.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives a result on handler's thread and hands its code to the listener; kind 2 (a Play dialog's
 * result) completes the callback's task.
 */
public final class ResultReceiverWrapper extends ResultReceiver {
    public final ResultListener listener;
    public final DialogResultCallback callback;
    public final int kind;

    public ResultReceiverWrapper(Handler handler, ResultListener listener, int kind) {
        super(handler);
        this.listener = listener;
        this.callback = null;
        this.kind = kind;
    }

    public ResultReceiverWrapper(Handler handler, DialogResultCallback callback, int kind) {
        super(handler);
        this.listener = null;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (this.kind == 2) {
            this.callback.source.trySetResult(null);
            return;
        }
        this.listener.onResult(resultCode);
    }
}
