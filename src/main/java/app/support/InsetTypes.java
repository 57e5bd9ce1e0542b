/*
 * Defines one local bit per inset kind and converts a mask of these bits into the platform's
 * WindowInsets.Type mask. It tests each local bit in turn and ORs in the matching platform value.
 */
package app.support;

import android.view.WindowInsets;

/**
 * The insets type bits used in masks here, one bit per kind of bar or area.
 */
public final class InsetTypes {
    public static final int STATUS_BARS = 1;
    public static final int NAVIGATION_BARS = 1 << 1;
    public static final int CAPTION_BAR = 1 << 2;
    public static final int IME = 1 << 3;
    public static final int SYSTEM_GESTURES = 1 << 4;
    public static final int MANDATORY_SYSTEM_GESTURES = 1 << 5;
    public static final int TAPPABLE_ELEMENT = 1 << 6;
    public static final int DISPLAY_CUTOUT = 1 << 7;

    private InsetTypes() {
    }

    /**
     * The same mask in the platform's WindowInsets.Type bits (API 30); unknown bits are dropped.
     */
    public static int toPlatformType(int typeMask) {
        int result = 0;
        // Visits the eight bits from 1 up to 128 by shifting left, so bits above DISPLAY_CUTOUT
        // are never visited and drop out.
        for (int type = STATUS_BARS; type <= DISPLAY_CUTOUT; type <<= 1) {
            if ((typeMask & type) == 0) {
                continue;
            }
            // For example, a mask of 9 (STATUS_BARS | IME) passes only for types 1 and 8, giving
            // statusBars() | ime().
            switch (type) {
                case STATUS_BARS: result |= WindowInsets.Type.statusBars(); break;
                case NAVIGATION_BARS: result |= WindowInsets.Type.navigationBars(); break;
                case CAPTION_BAR: result |= WindowInsets.Type.captionBar(); break;
                case IME: result |= WindowInsets.Type.ime(); break;
                case SYSTEM_GESTURES: result |= WindowInsets.Type.systemGestures(); break;
                case MANDATORY_SYSTEM_GESTURES: result |= WindowInsets.Type.mandatorySystemGestures(); break;
                case TAPPABLE_ELEMENT: result |= WindowInsets.Type.tappableElement(); break;
                case DISPLAY_CUTOUT: result |= WindowInsets.Type.displayCutout(); break;
            }
        }
        // A mask of 0, or one with no known bits, gives 0.
        return result;
    }
}
