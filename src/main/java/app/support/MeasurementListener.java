package app.support;

import android.os.Bundle;

/**
 * Hears a measurement event: its time stamp, parameters, origin and name.
 */
public interface MeasurementListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
