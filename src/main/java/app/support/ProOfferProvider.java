package app.support;

import android.content.Context;

import dralalio.launcher.R;

/** Makes the Pro offer: what it unlocks, or thanks once the user holds Pro. */
public final class ProOfferProvider {
    public final Context context;
    public final PremiumRepository premiumRepository;

    public ProOfferProvider(Context context, PremiumRepository premiumRepository) {
        this.context = context;
        this.premiumRepository = premiumRepository;
    }

    /**
     * The offer for the place that shows it; withSummary false leaves the summary out.
     */
    public ProOffer getOffer(int place, boolean withSummary) {
        boolean premium = this.premiumRepository.getState().isPremium;
        CharSequence summary = this.context.getText(premium ? R.string.pro_offer_owned : R.string.pro_offer_summary);
        return new ProOffer(this.context.getText(R.string.pro_offer_title), withSummary ? summary : null);
    }
}
