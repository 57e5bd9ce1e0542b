package app.support;

public interface ResultCallback extends CallbackBase {
    /**
     * The only method declared here, taking the holder and its response.
     */
    void onEvent(ResultHolder2 holder2, Response result);
}
