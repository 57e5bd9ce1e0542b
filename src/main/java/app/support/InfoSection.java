package app.support;

/** The settings' information part: the links to the legal pages. */
public final class InfoSection {
    public final LegalLinks legalLinks;

    public InfoSection(LegalLinks legalLinks) {
        this.legalLinks = legalLinks;
    }
}
