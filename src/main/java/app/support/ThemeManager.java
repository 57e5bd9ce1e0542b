package app.support;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The theme in use, as a state flow (null: none).
 */
public final class ThemeManager {
    public final MutableStateFlow<ThemeState> currentTheme;

    public ThemeManager(ThemeState current) {
        this.currentTheme = StateFlowKt.MutableStateFlow(current);
    }
}
