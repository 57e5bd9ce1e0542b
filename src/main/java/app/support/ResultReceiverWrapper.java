package app.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Receives a result on handler's thread and hands its code to the listener.
 */
public final class ResultReceiverWrapper extends ResultReceiver {
    public final ResultListener listener;
    public final int kind;

    public ResultReceiverWrapper(Handler handler, ResultListener listener, int kind) {
        super(handler);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.listener.onResult(resultCode);
    }
}
