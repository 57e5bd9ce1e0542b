/*
 * Stand-in for the launcher's weather server, which can't be had: it has no weather, so the
 * at-a-glance tile hides its weather line.
 */
package app.support;

import android.content.Context;

public final class WeatherClient {
    private WeatherClient() {
    }

    /**
     * The weather where the device is, or null when there is none.
     */
    public static WeatherInfo currentWeather(Context context) {
        return null;
    }
}
