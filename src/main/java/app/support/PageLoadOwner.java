package app.support;

/**
 * Owns a page source and the refresher of what shows its pages.
 */
public final class PageLoadOwner {
    public final PageSource pageSource;
    public final Refresher refresher;

    public PageLoadOwner(PageSource pageSource, Refresher refresher) {
        this.pageSource = pageSource;
        this.refresher = refresher;
    }
}
