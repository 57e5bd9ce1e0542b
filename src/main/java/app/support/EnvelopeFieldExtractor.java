/*
 * Stateless function, shared through one static instance, that turns a response envelope into its
 * payload.
 */
package app.support;

import java.util.function.Function;

public final class EnvelopeFieldExtractor implements Function
{
    public static final EnvelopeFieldExtractor INSTANCE;
    
    static {
        INSTANCE = new EnvelopeFieldExtractor();
    }
    
    @Override
    public final Object apply(final Object envelope) {
        // An argument that is not a ResponseEnvelope throws ClassCastException.
        return ((ResponseEnvelope)envelope).payload;
    }
}
