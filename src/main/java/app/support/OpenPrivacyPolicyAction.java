/*
 * Casts its argument to Context and asks the LegalLinks given to the constructor to open the
 * "privacy_policy" link, then returns Unit.
 */
package app.support;

import android.content.Context;

/** Opens the privacy policy page, when its address is set. */
public final class OpenPrivacyPolicyAction implements Executable {
    public final int id;
    public final AdvancedSettingsScreen screen;
    public final LegalLinks legalLinks;

    public OpenPrivacyPolicyAction(int id, AdvancedSettingsScreen screen, LegalLinks legalLinks) {
        this.id = id;
        this.screen = screen;
        this.legalLinks = legalLinks;
    }

    @Override
    public Object invoke(Object activity) {
        // This uses the LegalLinks passed in, not one reached through screen as
        // OpenAnalyticsAction does.
        this.legalLinks.open((Context) activity, "privacy_policy");
        return UnitValue.INSTANCE;
    }
}
