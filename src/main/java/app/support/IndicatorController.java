package app.support;

import android.view.View;

/**
 * Shows the two indicator views of a tile that its binding names.
 */
public final class IndicatorController {
    public IndicatorController(View view, int first, int second) {
        view.findViewById(first).setVisibility(View.VISIBLE);
        view.findViewById(second).setVisibility(View.VISIBLE);
    }
}
