package app.support;

/**
 * A response wrapped around its payload.
 */
public final class ResponseEnvelope {
    public final Object payload;

    public ResponseEnvelope(Object payload) {
        this.payload = payload;
    }
}
