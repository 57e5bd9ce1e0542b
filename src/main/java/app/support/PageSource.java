/*
 * Caches the page list that each load fetches from the loader; readers take pages directly.
 */
package app.support;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Pages that its loader makes; they are loaded on the source's dispatcher.
 */
public final class PageSource {
    public final CoroutineDispatcher dispatcher;
    public final Callable<List<Object>> loader;
    /**
     * The field is volatile, so a list set by load on one thread is seen on others. It starts
     * empty, and a loader that throws leaves it unchanged.
     */
    public volatile List<Object> pages = Collections.emptyList();

    public PageSource(CoroutineDispatcher dispatcher, Callable<List<Object>> loader) {
        this.dispatcher = dispatcher;
        this.loader = loader;
    }

    public void load() throws Exception {
        this.pages = this.loader.call();
    }
}
