/*
 * Checks the app search against a fixed index of six labels, and the list manager's visible items.
 * search runs a ResumeHandler job on a blocking coroutine, optionally given a previous result, and
 * found turns each candidate into its text followed by its item id. A previous result is reused to
 * narrow the search only when it was exact and its query is in the same typo tier as the new one.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class SearchAndListRulesTest {
    private static CacheRef app(int id, String label, int flags) {
        // Each CacheRef wraps a SlotSpec whose search text is the label run through
        // SearchIndex.lookup; the package name is p followed by the id.
        return new CacheRef(new SlotSpec(id, flags, 0, label, new SearchIndex().lookup(label, false), "p" + id, "c", 0, 0, 0), 1, 1);
    }

    private static final SearchIndexHolder INDEX = new SearchIndexHolder();

    static {
        // Ids 1 and 4 share the label Clock, and the each-text-once rule keeps only the first.
        INDEX.entries = new ArrayList<>(List.of(app(1, "Clock", 0), app(2, "Camera", 0), app(3, "Music Clock", 0), app(4, "Clock", 0),
                app(5, "Calculator", 0), app(6, "Photo Editor", 0)));
    }

    private static SearchResult search(String query, SearchResult previous) throws Exception {
        // Calls runBlocking from Java: the lambda passes its continuation to execute, so the
        // suspend call completes inside the blocking scope.
        return (SearchResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new ResumeHandler(4, INDEX, query, previous, new SearchIndex()).execute(c));
    }

    private static List<String> found(String query, SearchResult previous) throws Exception {
        List<String> texts = new ArrayList<>();
        for (Candidate candidate : search(query, previous).items) {
            texts.add(candidate.text + candidate.item.key.id);
        }
        return texts;
    }

    @Test
    public void searchMatchesWordStartsWithATypoBudgetByLength() throws Exception {
        // A blank query is not an exact result, and an empty one finds nothing.
        assertFalse(search(" ", null).exact);
        assertEquals(List.of(), found("", null));
        // One character: first letters of words, the label's start first, each text once.
        assertEquals(List.of("Clock1", "Camera2", "Calculator5", "Music Clock3"), found("C", null));
        // Up to 3 characters no typo, up to 8 one, above two; words in order, each at a word start.
        assertEquals(List.of("Camera2"), found("cam", null));
        // cma has three characters, so no typo is allowed and the swapped letters miss.
        assertEquals(List.of(), found("cma", null));
        // camra has five characters, which allows one typo: the missing e.
        assertEquals(List.of("Camera2"), found("camra", null));
        // kalkulat has eight characters and two substitutions, over its budget of one; kalkulator
        // has ten and may have two.
        assertEquals(List.of(), found("kalkulat", null));
        assertEquals(List.of("Calculator5"), found("kalkulator", null));
        assertEquals(List.of("Photo Editor6"), found("photo ed", null));
        // Words must come in label order, so edit photo misses Photo Editor.
        assertEquals(List.of(), found("edit photo", null));
        // Each text once; fewer typos first, then the earlier word.
        assertEquals(List.of("Clock1", "Music Clock3"), found("clock", null));
        // clok has four characters and one typo allowed, so both Clock texts still match.
        assertEquals(List.of("Clock1", "Music Clock3"), found("clok", null));
    }

    @Test
    public void aLongerQueryNarrowsTheLastExactResultWhileTheTierStays() throws Exception {
        // An exact previous result for cloc that holds only Music Clock, the first hit for music.
        SearchResult musicOnly = new SearchResult("cloc", List.of(search("music", null).items.get(0)), true);
        assertEquals(List.of("Music Clock3"), found("clock", musicOnly));
        // Not exact, so the full index is searched again.
        assertEquals(2, found("clock", new SearchResult("cloc", musicOnly.items, false)).size());
        // clo falls in the no-typo tier and clock does not, so the previous result is not reused.
        assertEquals(2, found("clock", new SearchResult("clo", musicOnly.items, true)).size());
    }

    @Test
    public void theManagerNotifiesForItsChannelSlotsAndListsOnlyItsVisibleApps() {
        Observer observer = new Observer();
        List<Object> heard = new ArrayList<>();
        // Every notification the observer sends is appended to heard.
        observer.listeners.add(heard::add);
        // Three slots, one with an empty label, and two dock entries; only one slot ends up among
        // the visible items.
        AppListManager manager = new AppListManager(new LoadConfig(3, List.of(new SlotSpec(1, 0x10, 0, "Clock", "clock", "p", "c", 0, 0, 0),
                new SlotSpec(2, 256, 0, "Gone", "gone", "p", "c", 0, 0, 0), new SlotSpec(3, 0, 0, "", "", "p", "c", 0, 0, 0)), List.of(),
                List.of(new DockSpec(5, 0), new DockSpec(3, 7))), new GridSpec(1, 1), new ItemFactory(), new HostConfig(0), new ItemCache(),
                new Settings(RuntimeEnvironment.getApplication().getSharedPreferences("t", 0)), observer, null, null, new QuietModeState(RuntimeEnvironment.getApplication()), new IconSource());
        // Building the manager sends exactly one notification.
        assertEquals(1, heard.size());
        assertEquals(1, manager.getVisibleItems().size());
    }
}
