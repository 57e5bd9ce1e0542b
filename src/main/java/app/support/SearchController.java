package app.support;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The home screen's search: a query runs SearchContinuation's search (case 4) over the index's
 * entries on a background dispatcher, once the search before it is stopped (case 11). The last
 * result is kept, so that a longer query can narrow it down.
 */
public final class SearchController extends CacheHolder {
    public final SearchIndex index = new SearchIndex();
    public SearchResult result;

    /**
     * Starts the search of the query; show gets its result on the main thread.
     */
    public void search(String query, SearchIndexHolder holder, Executable show) {
        SearchResult previous = this.result;
        stop();
        Deferred<Object> search = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> new ResumeHandler(4, holder, query, previous, this.index).execute(continuation));
        Cancellable running = new Cancellable(search);
        this.cancellable = running;
        search.invokeOnCompletion(cause -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cause == null && this.cancellable == running) {
                    this.result = (SearchResult) search.getCompleted();
                    show.invoke(this.result);
                }
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * Stops the search under way, if any, and forgets the last result.
     */
    public void stop() {
        new SearchContinuation(this, null, 11).invoke(new CoroutineScopeWrapper(EmptyCoroutineContext.INSTANCE), null);
        this.result = null;
    }
}
