package app.support;

/**
 * A source of items that can tell, per change channel, a hash of its state.
 */
public interface ItemSource {
    boolean isEnabled(ChangeChannel channel);

    HashResult buildStateHash(ChangeChannel channel, HashContext context);
}
