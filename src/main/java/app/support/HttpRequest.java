package app.support;

import okhttp3.Request;

/**
 * A request to the launcher's server being built: OkHttp's Request.Builder for the resource it
 * asks for, with the named values it carries as headers.
 */
public final class HttpRequest {
    public RequestBody resources;
    public final IdRegistry registry = new IdRegistry();
    private final Request.Builder builder = new Request.Builder();

    public void method(String method, okhttp3.RequestBody body) {
        this.builder.method(method, body);
    }

    public ApiResponse build() {
        return new ApiResponse(this.builder.url(this.resources.url).headers(this.registry.headers.build()).build());
    }
}
