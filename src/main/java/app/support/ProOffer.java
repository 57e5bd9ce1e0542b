package app.support;

/** The Pro offer as a row and its dialog show it. */
public final class ProOffer {
    public final CharSequence title;
    public final CharSequence summary;

    public ProOffer(CharSequence title, CharSequence summary) {
        this.title = title;
        this.summary = summary;
    }
}
