package app.support;

/**
 * Holds the listener that loudness updates of its codecs go to.
 */
public final class CodecHolder {
    public final Object updateListener;

    public CodecHolder(Object updateListener) {
        this.updateListener = updateListener;
    }
}
