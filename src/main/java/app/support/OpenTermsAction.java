/*
 * Activity-bound action: invoke casts its argument to a Context, asks the held LegalLinks to open
 * the entry under the key "terms_of_service", then returns the shared Unit value.
 */
package app.support;

import android.content.Context;

/** Opens the terms of service page, when its address is set. */
public final class OpenTermsAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;
    public final LegalLinks legalLinks;

    public OpenTermsAction(int id, AdvancedSettingsScreen screen, LegalLinks legalLinks) {
        this.id = id;
        this.screen = screen;
        this.legalLinks = legalLinks;
    }

    @Override
    public Object invoke(Object activity) {
        this.legalLinks.open((Context) activity, "terms_of_service");
        return UnitValue.INSTANCE;
    }
}
