package app.support;

import okhttp3.Request;

/**
 * A request to the launcher's server, built and ready to send.
 */
public final class ApiResponse {
    public final Request request;

    public ApiResponse(Request request) {
        this.request = request;
    }
}
