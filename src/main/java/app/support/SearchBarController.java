package app.support;

import android.view.View;
import android.widget.TextView;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The search bar: the query being typed, shown on the chip, with the button that clears it; both
 * show while there is a query.
 */
public final class SearchBarController {
    public final IconHolder chip;
    public final ImageViewHolder clearButton;
    public String query = "";

    public SearchBarController(IconHolder chip, ImageViewHolder clearButton) {
        this.chip = chip;
        this.clearButton = clearButton;
    }

    /**
     * Takes the query; when it starts a search, the chip and the button show again (cases 13 and
     * 12), and when it is empty they go.
     */
    public void setQuery(String query) {
        if (this.query.isEmpty() && !query.isEmpty()) {
            new SearchContinuation(this.chip, null, 13).invoke(new CoroutineScopeWrapper(EmptyCoroutineContext.INSTANCE), null);
            new SearchContinuation(this.clearButton, null, 12).invoke(new CoroutineScopeWrapper(EmptyCoroutineContext.INSTANCE), null);
        } else if (query.isEmpty()) {
            this.chip.view.setVisibility(View.GONE);
            this.clearButton.imageView.setVisibility(View.GONE);
        }
        this.query = query;
        ((TextView) this.chip.view).setText(query);
    }
}
