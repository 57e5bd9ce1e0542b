package app.support;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A model whose work runs on its own dispatcher.
 */
public final class ModelState {
    public final CoroutineDispatcher items;
    public final Runnable step;

    public ModelState(CoroutineDispatcher items, Runnable step) {
        this.items = items;
        this.step = step;
    }
}
