/*
 * Fills a dialog with one page of the Anycons icon customization flow and returns
 * TaskResult.INSTANCE from every branch. The constructor only stores its arguments; invoke then
 * switches on pageIndex to choose which style's option enums to list. Each branch makes the dialog
 * non-cancelable, shows the title and back control, and binds a SelectionBinder to the host
 * preferences. It then adds two headed groups of option rows, marking the row that matches the
 * current selection. Finally it adds a continue button or sets the back action, depending on the
 * user's entitlement.
 */
package app.support;

import android.content.Context;
import android.text.SpannableStringBuilder;

import dralalio.launcher.R;
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig;

import java.util.Collection;
import java.util.Iterator;

/**
 * Page builder for the Anycons customization dialog: page 0 configures the material style,
 * page 1 the outline chroma style and any other index the outline style.
 */
public final class AnyconsCustomizePage implements Executable {
    /**
     * Only 0 and 1 have their own branches; every other value, negatives included, builds the
     * outline page.
     */
    public final int pageIndex;
    public final CustomizeHost host;
    public final Collection options;
    public final IconSettings settings;
    /**
     * invoke casts this to MaterialConfig, OutlineChromaConfig or OutlineConfig according to
     * pageIndex, so a selection of the wrong type for the index fails with ClassCastException
     * while the page is being built.
     */
    public final ThemeSelection selection;
    /**
     * Attached to every row of the first group on each page (shade, palette or fill type), while
     * thicknessListener is attached to every row of the thickness group.
     */
    public final OptionCallback entryListener;
    public final OptionCallback thicknessListener;
    /**
     * Run only through the ContinueAction added for entitled users; for other users it is never
     * wrapped or referenced.
     */
    public final FlagValue nextAction;

    public AnyconsCustomizePage(CustomizeHost host, Collection options, IconSettings settings,
                                ThemeSelection selection, OptionCallback entryListener,
                                OptionCallback thicknessListener, FlagValue nextAction, int pageIndex) {
        this.pageIndex = pageIndex;
        this.host = host;
        this.options = options;
        this.settings = settings;
        this.selection = selection;
        this.entryListener = entryListener;
        this.thicknessListener = thicknessListener;
        this.nextAction = nextAction;
    }

    @Override
    public final Object invoke(Object context_) {
        switch (pageIndex) {
            case 0: {
            DefaultLauncherDialog dialog = (DefaultLauncherDialog) context_;
            dialog.cancelable = false;
            Context context = dialog.context;
            dialog.setTitle(context.getText(R.string.anycons_customize_title), null);
            dialog.backShown = true;
            dialog.titleShown = true;

            final CustomizeHost localHost = host;
            final Collection shades = options;
            final IconSettings iconSettings = settings;

            // The last argument is 0 here, 1 on the chroma page and 2 on the outline page, so the
            // state records the edited style even when the outline page is reached through an
            // index such as 5.
            SelectionState selectionState = new SelectionState(localHost, shades, iconSettings, null, 0);
            SelectionBinder binder = new SelectionBinder(selectionState);
            // The binder is bound before any rows exist, and the same binder is handed to every
            // ChangeAction below, so all rows on the page feed one shared selection state.
            PreferenceBinder.bind(dialog, binder, localHost.preferences);

            CharSequence shadeHeader = context.getText(R.string.anycons_material_shade);
            DialogPages.addHeader(dialog, shadeHeader);

            Iterable shadeList = AnyconsConfig.Material.Shade.getEntries();
            MaterialConfig materialConfig = (MaterialConfig) selection;
            // One row per Shade entry, in the order getEntries returns them.
            for (Iterator it = shadeList.iterator(); it.hasNext(); ) {
                AnyconsConfig.Material.Shade shade = (AnyconsConfig.Material.Shade) it.next();
                CharSequence shadeName = context.getText(shade.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, shade, null, 3);
                ChangeAction changeAction = new ChangeAction(shade, iconSettings, dialog, binder, 2);
                // Compared by reference, so among the distinct entries only the one identical to
                // materialConfig.shade is marked; if that field is null or holds another object,
                // no row starts selected.
                boolean isSelected = (shade == materialConfig.shade);
                DialogPages.addOption(dialog, shade, shadeName, null, selectAction, changeAction,
                        null, isSelected, false, entryListener, null, 0x2A4);
            }

            CharSequence thicknessHeader = context.getText(R.string.anycons_material_line_thickness);
            DialogPages.addHeader(dialog, thicknessHeader);

            // Thickness options come from the Material enum here, while the other pages use the
            // OutlineChroma and Outline thickness enums, so each style keeps its own thickness
            // choices.
            Collection thicknessOptions = AnyconsConfig.Material.Thickness.getEntries();
            for (Iterator it = thicknessOptions.iterator(); it.hasNext(); ) {
                AnyconsConfig.Material.Thickness thickness = (AnyconsConfig.Material.Thickness) it.next();
                CharSequence name = context.getText(thickness.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, thickness, null, 4);
                ChangeAction changeAction = new ChangeAction(thickness, iconSettings, dialog, binder, 3);
                // Same reference check as the shades, against materialConfig.thickness.
                boolean isSelected = (thickness == materialConfig.thickness);
                DialogPages.addOption(dialog, thickness, name, null, selectAction, changeAction,
                        null, isSelected, false, thicknessListener, null, 0x2A4);
            }

            // Builds the tip, a line break and the settings path in parentheses, e.g. a tip
            // "Colors adapt" with path "Settings > Look > Theme color" becomes "Colors
            // adapt\n(Settings > Look > Theme color)".
            SpannableStringBuilder hintBuilder = new SpannableStringBuilder();
            hintBuilder.append(context.getText(R.string.anycons_material_adaptive_color_tip));
            hintBuilder.append("\n(");
            // Configuration path
            hintBuilder.append(PreferencePaths.appendPreferencePathInfo(context, R.string.pref_title,
                    R.string.pref_category_look, R.string.pref_theme_color));
            hintBuilder.append(")");
            // Only the material page adds this hint; the chroma and outline pages end straight
            // after their thickness rows.
            DialogPages.addText(dialog, hintBuilder, false, 14);

            // Entitlement decides how the page can be left: entitled users get a continue button
            // that runs nextAction, and everyone else gets no continue button, with the back
            // control wired to host.backAction instead.
            boolean isPurchased = ((PurchaseHost) localHost.purchase).entitlements().getEntitled();
            if (isPurchased) {
                CharSequence nextText = context.getText(R.string.button_continue);
                ContinueAction continueAction = new ContinueAction(nextAction, null, 2);
                DialogPages.addButton(dialog, nextText, continueAction, 2);
            } else {
                dialog.setBackAction(localHost.backAction);
            }
            return TaskResult.INSTANCE;
            }
            // Mirrors page 0, but lists color palettes in place of shades and reads its current
            // values from an OutlineChromaConfig.
            case 1: {
            DefaultLauncherDialog dialog = (DefaultLauncherDialog) context_;
            dialog.cancelable = false;
            Context context = dialog.context;
            dialog.setTitle(context.getText(R.string.anycons_customize_title), null);
            dialog.backShown = true;
            dialog.titleShown = true;

            final CustomizeHost localHost = host;
            final Collection chromaOptions = options;
            final IconSettings iconSettings = settings;

            // Index 1 ties this state to the chroma style, so preference changes made on this page
            // are not taken as material ones.
            SelectionState selectionState = new SelectionState(localHost, chromaOptions, iconSettings, null, 1);
            SelectionBinder binder = new SelectionBinder(selectionState);
            PreferenceBinder.bind(dialog, binder, localHost.preferences);

            CharSequence paletteHeader = context.getText(R.string.anycons_color_palette);
            DialogPages.addHeader(dialog, paletteHeader);

            Iterable paletteList = AnyconsConfig.OutlineChroma.ColorPalette.getEntries();
            OutlineChromaConfig chromaConfig = (OutlineChromaConfig) selection;
            for (Iterator it = paletteList.iterator(); it.hasNext(); ) {
                AnyconsConfig.OutlineChroma.ColorPalette palette = (AnyconsConfig.OutlineChroma.ColorPalette) it.next();
                CharSequence paletteName = context.getText(palette.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, palette, null, 5);
                ChangeAction changeAction = new ChangeAction(palette, iconSettings, dialog, binder, 4);
                // Reference comparison against chromaConfig.palette; no palette row is marked if
                // that field matches none of the entries.
                boolean isSelected = (palette == chromaConfig.palette);
                DialogPages.addOption(dialog, palette, paletteName, null, selectAction, changeAction,
                        null, isSelected, false, entryListener, null, 0x2A4);
            }

            CharSequence thicknessHeader = context.getText(R.string.anycons_material_line_thickness);
            DialogPages.addHeader(dialog, thicknessHeader);

            Collection thicknessOptions = AnyconsConfig.OutlineChroma.Thickness.getEntries();
            for (Iterator iterator = thicknessOptions.iterator(); iterator.hasNext(); ) {
                AnyconsConfig.OutlineChroma.Thickness thickness = (AnyconsConfig.OutlineChroma.Thickness) iterator.next();
                CharSequence name = context.getText(thickness.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, thickness, null, 6);
                ChangeAction changeAction = new ChangeAction(thickness, iconSettings, dialog, binder, 5);
                // The thickness row is marked by comparing against chromaConfig.thickness, not the
                // material config used on page 0.
                boolean isSelected = (thickness == chromaConfig.thickness);
                DialogPages.addOption(dialog, thickness, name, null, selectAction, changeAction,
                        null, isSelected, false, thicknessListener, null, 0x2A4);
            }

            // Same entitlement split as page 0; only the ContinueAction index differs between
            // pages.
            boolean isPurchased = ((PurchaseHost) localHost.purchase).entitlements().getEntitled();
            if (isPurchased) {
                CharSequence nextText = context.getText(R.string.button_continue);
                ContinueAction continueAction = new ContinueAction(nextAction, null, 3);
                DialogPages.addButton(dialog, nextText, continueAction, 2);
            } else {
                dialog.setBackAction(localHost.backAction);
            }
            return TaskResult.INSTANCE;
            }
            // Builds the outline page for every index other than 0 and 1, listing fill types and
            // outline thicknesses.
            default: {
            DefaultLauncherDialog dialog = (DefaultLauncherDialog) context_;
            dialog.cancelable = false;
            Context context = dialog.context;
            dialog.setTitle(context.getText(R.string.anycons_customize_title), null);
            dialog.backShown = true;
            dialog.titleShown = true;

            final CustomizeHost localHost = host;
            final Collection fillOptions = options;
            final IconSettings iconSettings = settings;

            // Index 2 is used whatever pageIndex held, so any index that reaches this branch edits
            // the outline style.
            SelectionState selectionState = new SelectionState(localHost, fillOptions, iconSettings, null, 2);
            SelectionBinder binder = new SelectionBinder(selectionState);
            PreferenceBinder.bind(dialog, binder, localHost.preferences);

            CharSequence fillHeader = context.getText(R.string.anycons_outline_type);
            DialogPages.addHeader(dialog, fillHeader);

            Iterable fillList = AnyconsConfig.Outline.FillType.getEntries();
            // Selection must be an OutlineConfig here; its fillType and thickness decide which
            // rows start selected.
            OutlineConfig fillConfig = (OutlineConfig) selection;
            for (Iterator it = fillList.iterator(); it.hasNext(); ) {
                AnyconsConfig.Outline.FillType fillType = (AnyconsConfig.Outline.FillType) it.next();
                CharSequence fillName = context.getText(fillType.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, fillType, null, 7);
                ChangeAction changeAction = new ChangeAction(fillType, iconSettings, dialog, binder, 6);
                // Identity check against fillConfig.fillType, the same rule used for shades and
                // palettes.
                boolean isSelected = (fillType == fillConfig.fillType);
                DialogPages.addOption(dialog, fillType, fillName, null, selectAction, changeAction,
                        null, isSelected, false, entryListener, null, 0x2A4);
            }

            CharSequence thicknessHeader = context.getText(R.string.anycons_material_line_thickness);
            DialogPages.addHeader(dialog, thicknessHeader);

            Collection thicknessOptions = AnyconsConfig.Outline.Thickness.getEntries();
            for (Iterator outlineIter = thicknessOptions.iterator(); outlineIter.hasNext(); ) {
                AnyconsConfig.Outline.Thickness thickness = (AnyconsConfig.Outline.Thickness) outlineIter.next();
                CharSequence name = context.getText(thickness.getNameRes());
                SelectAction selectAction = new SelectAction(localHost, iconSettings, thickness, null, 8);
                ChangeAction changeAction = new ChangeAction(thickness, iconSettings, dialog, binder, 7);
                // Marks the thickness row identical to fillConfig.thickness.
                boolean isSelected = (thickness == fillConfig.thickness);
                DialogPages.addOption(dialog, thickness, name, null, selectAction, changeAction,
                        null, isSelected, false, thicknessListener, null, 0x2A4);
            }

            // As on the other pages, entitled users continue through nextAction; others are left
            // with the host's back action.
            boolean isPurchased = ((PurchaseHost) localHost.purchase).entitlements().getEntitled();
            if (isPurchased) {
                CharSequence nextText = context.getText(R.string.button_continue);
                ContinueAction continueAction = new ContinueAction(nextAction, null, 4);
                DialogPages.addButton(dialog, nextText, continueAction, 2);
            } else {
                dialog.setBackAction(localHost.backAction);
            }
            return TaskResult.INSTANCE;
            }
        }
    }
}
