package app.support;

import okhttp3.HttpUrl;

/**
 * What a request asks the server for: the address of the resource.
 */
public final class RequestBody {
    public final HttpUrl url;

    public RequestBody(HttpUrl url) {
        this.url = url;
    }
}
