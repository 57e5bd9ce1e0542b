package app.support;

import android.util.Log;

/**
 * Takes the result of a call to the app store, which the log records.
 */
public final class ResultListener {
    public final int kind;

    public ResultListener(int kind) {
        this.kind = kind;
    }

    public void onResult(Object value) {
        Log.i("ResultListener", "Store result: " + value);
    }
}
