/*
 * Runs fourteen small background jobs behind one suspend lambda, with label 0 to 13 choosing the
 * job and any other label running job 13. The jobs delete a stored data file, load or filter
 * repository items, rank search candidates against a query, look up a matching external shortcut,
 * switch off a notification-batching preference, hash a string, cancel a pending task and show
 * views. invoke builds a fresh instance through create, which copies receiver and label, and then
 * runs invokeSuspend on it. invokeSuspend switches on label, casts receiver to the type that job
 * needs and returns the job's result with no suspension point. Any throwable from a job is
 * rethrown unchecked through sneakyThrow.
 */
package app.support;

import android.content.SharedPreferences;
import android.database.SQLException;
import android.view.View;
import android.widget.ImageView;

import dralalio.launcher.niagarald.NiagaraLauncher;
import dralalio.launcher.util.exception.VeException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * Suspend lambda that runs one of several small background jobs. {@link #label} selects the job
 * and {@link #receiver} holds the object it works on.
 */
public final class SearchContinuation extends ActionBase implements SuspendFunction {

    /**
     * Job selector fixed at construction; invoke, create and invokeSuspend all switch on it and
     * must agree on which receiver type goes with which number.
     */
    public final int label;
    /**
     * The object the selected job reads or changes; its runtime type must match the cast in that
     * label's case, or the job fails with a ClassCastException.
     */
    public final Object receiver;

    /**
     * Passes arity 2 and the completion continuation to super, matching the two arguments of
     * invoke; receiver and label are stored unchanged so create can copy them.
     */
    public SearchContinuation(Object receiver, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (label) {
                case 0: {
                    ResultUtils.throwOnFailure(result);
                    File dataFile = new File(((NiagaraLauncher) receiver).context.getFilesDir(), "niagarald_data");
                    try {
                        // A missing file is not an error: the job still ends in DONE, and it also
                        // returns DONE whatever delete reports.
                        if (dataFile.exists()) {
                            dataFile.delete();
                        }

                        return TaskResult.DONE;
                    } catch (SecurityException e) {
                        // Only a SecurityException from exists or delete is turned into a
                        // VeException; it carries the original exception as its cause.
                        throw new VeException(5, e);
                    }
                }
                case 1: {
                    ResultUtils.throwOnFailure(result);
                    ResultLoader loader = (ResultLoader) receiver;
                    // Looks up one repository entry by the loader's sort key and hands it back
                    // unchanged as the job's result.
                    return ((ItemRepository) loader.repository).findByKey(loader.sortKey);
                }
                case 2: {
                    ResultUtils.throwOnFailure(result);
                    ResumeHandler handler = (ResumeHandler) receiver;
                    AppListManager manager = (AppListManager) handler.first;
                    List<SortKeyType> folderItems = manager.getFolderItems();
                    // Sorts the folder items in place with the ShortcutDbTask(6) argument before
                    // the dock items come out, so the returned list keeps that order.
                    ListSorter.sortList(folderItems, new ShortcutDbTask(6), false);

                    // The folder list is filtered in place before the dock items are subtracted from
                    // it.
                    List<SortKeyType> candidates = CollectionsKt.minus(folderItems, (Iterable<SortKeyType>) manager.getDockItems());
                    List<Object> hidden = new ArrayList<>();
                    Iterator iterator = candidates.iterator();

                    // Each remaining item is checked on its own against the repository, and every
                    // check can end in true, false or null.
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        SortKeyType key = (SortKeyType) item;
                        Boolean visible;
                        try {
                            visible = ((ItemRepository) handler.second).isVisible(key, null);
                        } catch (SQLException e) {
                            // A database failure on one item is reported and treated as unknown
                            // visibility, so the loop goes on with the rest.
                            ErrorReporter.report(e);
                            visible = null;
                        }

                        // Only an explicit false adds the item to the result: true and null both
                        // leave it out, so a failed lookup never marks an item as hidden.
                        if (visible != null && !visible) {
                            hidden.add(item);
                        }
                    }

                    return hidden;
                }
                case 3:
                    ResultUtils.throwOnFailure(result);
                    return ShortcutHelper.runTask((DispatcherTask) receiver);
                case 4: {
                    ResultUtils.throwOnFailure(result);
                    ResumeHandler handler = (ResumeHandler) receiver;
                    SearchIndex index = (SearchIndex) handler.fourth;
                    String rawQuery = (String) handler.second;
                    // The raw query goes through the index lookup first; a null answer becomes an
                    // empty query, which returns an empty result flagged not exact.
                    String query = index.lookup(rawQuery, false);
                    if (query == null) {
                        query = "";
                    }

                    SearchIndexHolder holder = (SearchIndexHolder) handler.first;
                    SearchResult previous = (SearchResult) handler.third;
                    int length = query.length();
                    List items = CollectionsKt.emptyList();
                    if (length == 0) {
                        return new SearchResult(query, items, false);
                    } else if (query.length() == 1) {
                        char first = StringsKt.first(query);
                        Set seen = new LinkedHashSet<>();
                        IndexQuery indexQuery = new IndexQuery(0, holder.entries);
                        ResultLimit limit = new ResultLimit(24);
                        ArrayList matches = SearchEngine.toList(SearchEngine.filter(new SearchSpec(indexQuery, limit), new CharMatcher(first, seen)));
                        ResultSorter.sortByScorePosition(matches, new TextSelector(7, query));
                        Iterator iterator = matches.iterator();
                        // Copies the ranked matches into items: one match becomes a singleton
                        // list, several become a new ArrayList in the same order, and no match
                        // leaves the empty list.
                        if (iterator.hasNext()) {
                            Object match = iterator.next();
                            if (!iterator.hasNext()) {
                                items = Collections.singletonList(match);
                            } else {
                                ArrayList copy = new ArrayList<>();
                                items = copy;
                                copy.add(match);
                                while (iterator.hasNext()) {
                                    copy.add(iterator.next());
                                }
                            }
                        }

                        return new SearchResult(query, items, false);
                    } else {
                        // Length tier of the query: 0 up to 3 characters, 1 up to 8, 2 beyond.
                        int tier;
                        // For example "map" (3 characters) is tier 0, "calendar" (8) is tier 1 and
                        // "calculator" (10) is tier 2.
                        if (query.length() <= 3) {
                            tier = 0;
                        } else if (query.length() <= 8) {
                            tier = 1;
                        } else {
                            tier = 2;
                        }

                        List codePoints = new ArrayList<>();
                        // The query is split once and the parts are shared by every match call
                        // below, while codePoints is reused and cleared for each name.
                        List parts = QuerySplitter.split(query);
                        if (previous != null) {
                            List<Candidate> previousItems = previous.items;
                            String previousQuery = previous.query;
                            // Narrow down the previous exact result when the new query extends it.
                            if (previous.exact && StringUtils.startsWith(query, previousQuery, false)) {
                                int previousTier;
                                if (previousQuery.length() <= 3) {
                                    previousTier = 0;
                                } else if (previousQuery.length() <= 8) {
                                    previousTier = 1;
                                } else {
                                    previousTier = 2;
                                }

                                // Since the new query starts with the previous one it is never
                                // shorter, so narrowing only happens when both tiers are equal:
                                // "cale" after "cal" moves from tier 0 to 1 and takes the full
                                // search, while "calen" after "cale" stays at tier 1 and narrows.
                                if (tier <= previousTier) {
                                    List<Scored> scored = new ArrayList<>(previousItems.size());
                                    Iterator candidateIterator = previousItems.iterator();

                                    while (candidateIterator.hasNext()) {
                                        Candidate candidate = (Candidate) candidateIterator.next();
                                        // A candidate is kept on the first of its values that
                                        // matches; the break stops trying its other values, so
                                        // each candidate appears at most once in scored.
                                        Iterator valueIterator = candidate.descriptor.values.getValue().iterator();

                                        while (valueIterator.hasNext()) {
                                            int value = ((Number) valueIterator.next()).intValue();
                                            String name = candidate.descriptor.name();
                                            codePoints.clear();

                                            // The name is turned into code points by stepping
                                            // Character.charCount each time, so a surrogate pair
                                            // becomes one CodePoint rather than two chars.
                                            for (int offset = 0; offset < name.length(); offset += Character.charCount(name.codePointAt(offset))) {
                                                int codePoint = name.codePointAt(offset);
                                                codePoints.add(new CodePoint(codePoint));
                                            }

                                            // The match gets the query parts, the name's code
                                            // points, the current value and the tier; a null
                                            // result means this value does not match.
                                            Match match = ComparisonUtils.match(parts, codePoints, value, tier);
                                            if (match != null) {
                                                scored.add(new Scored(candidate, match, query));
                                                break;
                                            }
                                        }
                                    }

                                    // After sorting by score only the candidates are kept, and the
                                    // result is flagged exact so that the next, longer query may
                                    // narrow from it.
                                    ResultSorter.sortByScore(scored);
                                    // scored is a collection, so the starting capacity is its
                                    // size; 10 is only the fallback for iterables that are not
                                    // collections.
                                    List<Object> resultItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scored, 10));
                                    Iterator scoredIterator = scored.iterator();

                                    while (scoredIterator.hasNext()) {
                                        resultItems.add(((Scored) scoredIterator.next()).candidate);
                                    }

                                    return new SearchResult(query, resultItems, true);
                                }
                            }
                        }

                        // Full search over the same IndexQuery and ResultLimit(24) spec as the
                        // one-character path, scored as in the narrowing path, except that
                        // seenTexts drops any candidate whose text an earlier candidate already
                        // matched.
                        Set<String> seenTexts = new LinkedHashSet<>();
                        IndexQuery indexQuery = new IndexQuery(0, holder.entries);
                        ResultLimit limit = new ResultLimit(24);
                        List<Candidate> allCandidates = SearchEngine.query(new SearchSpec(indexQuery, limit));
                        List<Scored> scored = new ArrayList<>(allCandidates.size());
                        Iterator candidateIterator = allCandidates.iterator();

                        while (candidateIterator.hasNext()) {
                            Candidate candidate = (Candidate) candidateIterator.next();
                            ShortcutTag tag = candidate.descriptor;
                            String text = candidate.text;
                            Iterator valueIterator = tag.values.getValue().iterator();

                            while (valueIterator.hasNext()) {
                                int value = ((Number) valueIterator.next()).intValue();
                                String name = candidate.descriptor.name();
                                codePoints.clear();

                                for (int offset = 0; offset < name.length(); offset += Character.charCount(name.codePointAt(offset))) {
                                    int codePoint = name.codePointAt(offset);
                                    codePoints.add(new CodePoint(codePoint));
                                }

                                Match match = ComparisonUtils.match(parts, codePoints, value, tier);
                                // The text is recorded only after a match, so a candidate that
                                // fails to match never blocks a later candidate with the same
                                // text; for a duplicate text, the first match in index order wins.
                                if (match != null && !seenTexts.contains(text)) {
                                    seenTexts.add(text);
                                    scored.add(new Scored(candidate, match, query));
                                    break;
                                }
                            }
                        }

                        ResultSorter.sortByScore(scored);
                        List<Object> resultItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scored, 10));
                        Iterator scoredIterator = scored.iterator();

                        while (scoredIterator.hasNext()) {
                            resultItems.add(((Scored) scoredIterator.next()).candidate);
                        }

                        // Flagged exact like the narrowed result, so either kind of
                        // multi-character result can be narrowed by the next query.
                        return new SearchResult(query, resultItems, true);
                    }
                }
                case 5: {
                    ResultUtils.throwOnFailure(result);
                    ModelState state = (ModelState) ((ModelStateHolder) receiver).holder;
                    // Posts a Runner built on the state to state.items and returns DONE without
                    // waiting for the Runner to run.
                    MessageFormatter.post(state.items, new Runner(state, 0));
                    return TaskResult.DONE;
                }
                case 6: {
                    ResultUtils.throwOnFailure(result);
                    CategoryQuery categoryQuery = (CategoryQuery) receiver;
                    // Passes the app's category and package name to the resolver; whatever the
                    // resolver returns is the job's result.
                    return categoryQuery.resolver.query(categoryQuery.info.category, categoryQuery.app.packageName);
                }
                case 7: {
                    ResultUtils.throwOnFailure(result);
                    ShortcutSearch search = (ShortcutSearch) receiver;
                    ShortcutSource source = search.source;
                    String query = search.input.query;
                    ShortcutItem item = null;
                    SearchResults results = null;
                    // The external search runs only when the source reports it is available;
                    // otherwise results stays null and the job returns null.
                    if (((ShortcutSourceImpl) source).isAvailable()) {
                        results = SesameFrontend.search(query, 0, 0, true, null, 0);
                    }

                    if (results != null) {
                        Iterator iterator = results.quickSearchResults.iterator();

                        SesameShortcut shortcut;
                        // Scans the quick-search results in order and stops at the first whose
                        // component equals the tag's component; if the list runs out first, item
                        // is still null and is returned.
                        do {
                            if (!iterator.hasNext()) {
                                return item;
                            }

                            shortcut = (SesameShortcut) iterator.next();
                        } while (!ShortcutHelper.sameComponent(search.tag.info.componentName, shortcut.componentName));

                        // Only the first matching shortcut is converted; later matches are never
                        // looked at.
                        item = ((ShortcutSourceImpl) search.source).toShortcutItem(shortcut);
                    }

                    return item;
                }
                case 8:
                    ResultUtils.throwOnFailure(result);
                    // Reads straight from the database reached through the holder chain and
                    // returns what the read gives back.
                    return ((DatabaseReader) ((DatabaseHolder) ((ShortcutHolder) receiver).provider).database).read();
                case 9: {
                    ResultUtils.throwOnFailure(result);
                    LauncherContext launcherContext = (LauncherContext) receiver;
                    SharedPreferences preferences = launcherContext.preferences;
                    // Batching is switched off only if it is on, the repository has no entries and
                    // silent batching is off: for example true, empty and false writes false and
                    // runs ShortcutDbTask(29) on the target, and any other combination changes
                    // nothing.
                    boolean batchingEnabled = preferences.getBoolean("dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", false);
                    boolean empty = ((ItemRepository) launcherContext.repository).state.entries.isEmpty();
                    boolean batchSilent = preferences.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false);
                    if (batchingEnabled && empty && !batchSilent) {
                        MessageFormatter.putBoolean(preferences, "dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", false);
                        MessageFormatter.runOn(launcherContext.target, new ShortcutDbTask(29));
                    }

                    return TaskResult.DONE;
                }
                case 10: {
                    ResultUtils.throwOnFailure(result);
                    // The string is encoded as UTF-8 before hashing, so the digest depends on that
                    // encoding as well as on the characters.
                    byte[] bytes = ((String) receiver).getBytes(Charsets.UTF_8);
                    return Digests.hash(bytes);
                }
                case 11: {
                    ResultUtils.throwOnFailure(result);
                    CacheHolder cacheHolder = (CacheHolder) receiver;
                    // Cancels any pending job and then clears the field whatever was there, so a
                    // second run finds null and skips cancel.
                    Cancellable cancellable = cacheHolder.cancellable;
                    if (cancellable != null) {
                        cancellable.cancel();
                    }

                    cacheHolder.cancellable = null;
                    return TaskResult.DONE;
                }
                // Job 12 makes the held ImageView visible; job 13, which also runs for any unknown
                // label, does the same for the IconHolder's view.
                case 12:
                    ResultUtils.throwOnFailure(result);
                    ((ImageView) ((ImageViewHolder) receiver).imageView).setVisibility(View.VISIBLE);
                    return TaskResult.DONE;
                case 13:
                default:
                    ResultUtils.throwOnFailure(result);
                    ((IconHolder) receiver).view.setVisibility(View.VISIBLE);
                    return TaskResult.DONE;
            }
        } catch (Throwable thrown) {
            // Passes whatever a job threw, checked or not, to the caller unchanged, since
            // invokeSuspend declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (label) {
            case 0: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, wrapper);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
            case 1: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 2: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 3: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 4: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 5: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, wrapper);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
            case 6: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 7: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 8: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 9: {
                // Only label 9 expects a ModelHolder as scope, while every other label casts scope
                // to CoroutineScopeWrapper; a scope of the wrong type fails here before the job
                // runs.
                ModelHolder modelHolder = (ModelHolder) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, modelHolder);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
            case 10: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                return ((SearchContinuation) create((Continuation) completion, wrapper)).invokeSuspend(TaskResult.DONE);
            }
            case 11: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, wrapper);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
            case 12: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, wrapper);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
            case 13:
            default: {
                CoroutineScopeWrapper wrapper = (CoroutineScopeWrapper) scope;
                SearchContinuation continuation = (SearchContinuation) create((Continuation) completion, wrapper);
                Object done = TaskResult.DONE;
                continuation.invokeSuspend(done);
                return done;
            }
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (label) {
            case 0:
                return new SearchContinuation((NiagaraLauncher) receiver, completion, 0);
            case 1:
                return new SearchContinuation((ResultLoader) receiver, completion, 1);
            case 2:
                return new SearchContinuation((ResumeHandler) receiver, completion, 2);
            case 3:
                return new SearchContinuation((DispatcherTask) receiver, completion, 3);
            case 4:
                return new SearchContinuation((ResumeHandler) receiver, completion, 4);
            case 5:
                return new SearchContinuation((ModelStateHolder) receiver, completion, 5);
            case 6:
                return new SearchContinuation((CategoryQuery) receiver, completion, 6);
            case 7:
                return new SearchContinuation((ShortcutSearch) receiver, completion, 7);
            case 8:
                return new SearchContinuation((ShortcutHolder) receiver, completion, 8);
            case 9:
                return new SearchContinuation((LauncherContext) receiver, completion, 9);
            case 10:
                return new SearchContinuation((String) receiver, completion, 10);
            case 11:
                return new SearchContinuation((CacheHolder) receiver, completion, 11);
            case 12:
                return new SearchContinuation((ImageViewHolder) receiver, completion, 12);
            case 13:
            default:
                return new SearchContinuation((IconHolder) receiver, completion, 13);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
