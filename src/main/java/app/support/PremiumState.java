package app.support;

/** Whether the user holds Pro. */
public final class PremiumState {
    public final boolean isPremium;

    public PremiumState(boolean isPremium) {
        this.isPremium = isPremium;
    }
}
