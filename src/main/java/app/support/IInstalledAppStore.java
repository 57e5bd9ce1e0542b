package app.support;

import android.content.Context;

/**
 * What the settings screens are built over: the app's context, and the Pro state and offers that
 * the app store's billing answers.
 */
public final class IInstalledAppStore {
    public final Context context;
    public final PremiumRepository premiumRepository;
    public final ProOfferProvider proOfferProvider;

    public IInstalledAppStore(Context context, PurchaseHost purchaseHost) {
        this.context = context;
        this.premiumRepository = new PremiumRepository(purchaseHost);
        this.proOfferProvider = new ProOfferProvider(context, this.premiumRepository);
    }
}
