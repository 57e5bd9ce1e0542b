package app.support;

import android.content.Context;
import android.view.View;

import dralalio.launcher.settings.SettingsActivity;

import java.util.Collections;
import java.util.List;

/**
 * A settings screen: createScreen adds its model to the parent's, and createLayout makes the view
 * that SettingsActivity shows it in.
 */
public abstract class SettingsScreen {
    public final Context context;
    public final String key;
    public final Object premiumRepository;
    public final Object proOfferProvider;

    public SettingsScreen(IInstalledAppStore appStore, String key) {
        this.context = appStore.context;
        this.key = key;
        this.premiumRepository = appStore.premiumRepository;
        this.proOfferProvider = appStore.proOfferProvider;
    }

    /** The screens that open from this one. */
    public List getChildren() {
        return Collections.emptyList();
    }

    public abstract ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent);

    /** A sub-screen's layout shows the back button. */
    public ScreenLayout createLayout(SettingsActivity activity, LayoutParent layoutParent) {
        return new ScreenLayout(activity, layoutParent, View.VISIBLE);
    }

    /** The name the screen is known by outside the settings, or null. */
    public String getScreenKey() {
        return null;
    }
}
