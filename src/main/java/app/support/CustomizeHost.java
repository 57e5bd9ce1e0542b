package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import dralalio.launcher.R;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The Anycons icon-style dialog of a style: the page that AnyconsCustomizePage builds for the
 * Material, Outline chroma and Outline styles, or the palettes that PaletteLoader adds for the
 * others. A choice is stored under KEY_ANYCONS; Continue, which only a paying user is offered,
 * makes the style's selection the launcher's icon pack when the dialog closes.
 */
public final class CustomizeHost {
    public static final String KEY_ANYCONS = "dralalio.launcher.key.ANYCONS";
    /** The styles by their AnyconsConfig names: the pages 0 to 2, then the palette stages 0 to 3. */
    public static final String[] STYLES = {"Material", "OutlineChroma", "Outline", "Marble", "Bright", "Sticker", "Watercolor"};
    public static final int[] TITLES = {R.string.anycons_style_material, R.string.anycons_style_outline_chroma,
            R.string.anycons_style_outline, R.string.anycons_style_marble, R.string.anycons_style_bright,
            R.string.anycons_style_sticker, R.string.anycons_style_watercolor};

    public final Context context;
    public final SharedPreferences preferences;
    public final PurchaseHost purchase;
    public final FlagValue nextAction = new FlagValue();
    public AlertDialog dialog;
    /** Going back closes the dialog without continuing. */
    public final Executable backAction = shown -> {
        this.dialog.dismiss();
        return TaskResult.INSTANCE;
    };

    public CustomizeHost(Context context, PurchaseHost purchase) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.purchase = purchase;
    }

    /** The stored Anycons selection, an empty one while none is stored. */
    public ThemeSelection stored() {
        String key = this.preferences.getString(KEY_ANYCONS, null);
        return key == null ? ThemeSelectionParser.of(Collections.emptyMap()) : ThemeSelectionParser.parse(key);
    }

    /** The stored selection while it is of the style, else the style with no option chosen. */
    public ThemeSelection selection(String style) {
        ThemeSelection stored = stored();
        return style.equals(stored.style) ? stored : ThemeSelectionParser.of(Collections.singletonMap("style", style));
    }

    public void store(Enum entry) {
        this.preferences.edit().putString(KEY_ANYCONS, stored().with(entry).key()).apply();
    }

    public void addPaletteOption(PaletteScope hook, AnyconsConfig.Option palette, PaletteCallback resolver) {
        DialogPages.addOption(hook, palette, this.context.getText(palette.getNameRes()), null, resolver, null, null,
                stored().holds((Enum) palette), false, null, null, 0x2A4);
    }

    /** Shows the dialog of the style, an index of STYLES. */
    public AlertDialog show(int style) {
        this.nextAction.value = false;
        DefaultLauncherDialog page;
        if (style < 3) {
            page = new DefaultLauncherDialog(this.context);
            new AnyconsCustomizePage(this, new ArrayList<>(), null, selection(STYLES[style]), null, null,
                    this.nextAction, style).invoke(page);
        } else {
            PaletteScope scope = new PaletteScope(this);
            scope.cancelable = false;
            scope.setTitle(this.context.getText(R.string.anycons_customize_title), null);
            scope.backShown = true;
            scope.titleShown = true;
            DialogPages.addHeader(scope, this.context.getText(R.string.anycons_color_palette));
            new PaletteLoader(this, style - 3).invoke(scope);
            // The palette styles keep the pages' purchase rule: only a paying user continues.
            if (this.purchase.entitlements().getEntitled()) {
                DialogPages.addButton(scope, this.context.getText(R.string.button_continue),
                        new ContinueAction(this.nextAction, null, 1), 2);
            } else {
                scope.setBackAction(this.backAction);
            }
            page = scope;
        }
        ScrollView scroll = new ScrollView(this.context);
        scroll.addView(page.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setView(scroll).setCancelable(page.cancelable);
        if (page.titleShown) {
            builder.setTitle(page.title);
        }
        if (page.backShown) {
            builder.setNegativeButton(R.string.settings_back, (shown, which) -> {
                if (page.backAction != null) {
                    page.backAction.invoke(shown);
                }
            });
        }
        if (page.primaryButton != null) {
            builder.setPositiveButton(page.primaryButton, (shown, which) -> page.primaryAction.invoke(shown));
        }
        builder.setOnDismissListener(shown -> {
            if (page.preferenceListener != null) {
                this.preferences.unregisterOnSharedPreferenceChangeListener(page.preferenceListener);
            }
            if (this.nextAction.value) {
                this.preferences.edit().putString(ThemeController.KEY_ICON_PACK, selection(STYLES[style]).key()).apply();
            }
        });
        this.dialog = builder.show();
        return this.dialog;
    }
}
