/*
 * Carries one flag fixed at construction, which isDataCollectionEnabled only reads back, so the
 * answer never changes afterwards.
 */
package app.support;

/**
 * Whether crash data may be collected.
 */
public final class DataCollector {
    public final boolean dataCollectionEnabled;

    public DataCollector(boolean dataCollectionEnabled) {
        this.dataCollectionEnabled = dataCollectionEnabled;
    }

    public boolean isDataCollectionEnabled() {
        return this.dataCollectionEnabled;
    }
}
