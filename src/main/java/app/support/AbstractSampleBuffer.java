package app.support;

/**
 * Base of the launcher's sample buffers: it keeps the values it is built with. Nothing in this
 * tree reads them yet.
 */
public abstract class AbstractSampleBuffer {
    public final SamplePool pool;
    public final SampleSize size;
    public final int slotSize;
    public final int trailerSize;
    public final CharSequence name;
    public final SampleAttribute as;
    public final SampleAttribute ts;
    public final boolean nullable;
    public final int flags;

    public AbstractSampleBuffer(SamplePool pool, SampleSize size, int slotSize, int trailerSize, CharSequence name, SampleAttribute as, SampleAttribute ts, boolean nullable, int flags) {
        this.pool = pool;
        this.size = size;
        this.slotSize = slotSize;
        this.trailerSize = trailerSize;
        this.name = name;
        this.as = as;
        this.ts = ts;
        this.nullable = nullable;
        this.flags = flags;
    }
}
