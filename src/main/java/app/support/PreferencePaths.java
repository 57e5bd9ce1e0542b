package app.support;

import android.content.Context;
import android.text.TextUtils;

public final class PreferencePaths {
    private PreferencePaths() {
    }

    /** The way to a setting through the settings' titles, for example "Settings › Appearance › Theme color". */
    public static CharSequence appendPreferencePathInfo(Context context, int... titles) {
        CharSequence[] texts = new CharSequence[titles.length];
        for (int i = 0; i < titles.length; i++) {
            texts[i] = context.getText(titles[i]);
        }
        return TextUtils.join(" › ", texts);
    }
}
