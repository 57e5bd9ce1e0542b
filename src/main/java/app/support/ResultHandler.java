package app.support;

import dralalio.launcher.util.exception.ServerConnectionException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Takes the answer to a request that nothing waits for: a failure, or an answer that isn't a
 * success, is reported.
 */
public final class ResultHandler implements Callback {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ErrorReporter.report(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response answer = response) {
            if (!answer.isSuccessful()) {
                ErrorReporter.report(new ServerConnectionException("HTTP " + answer.code() + " for " + call.request().url(), null));
            }
        }
    }
}
