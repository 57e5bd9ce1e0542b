package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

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
        return new CacheRef(new SlotSpec(id, flags, 0, label, new SearchIndex().lookup(label, false), "p" + id, "c", 0, 0, 0), 1, 1);
    }

    private static final SearchIndexHolder INDEX = new SearchIndexHolder();

    static {
        INDEX.entries = new ArrayList<>(List.of(app(1, "Clock", 0), app(2, "Camera", 0), app(3, "Music Clock", 0), app(4, "Clock", 0),
                app(5, "Calculator", 0), app(6, "Photo Editor", 0)));
    }

    private static SearchResult search(String query, SearchResult previous) throws Exception {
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
        assertFalse(search(" ", null).exact);
        assertEquals(List.of(), found("", null));
        // One character: first letters of words, the label's start first, each text once.
        assertEquals(List.of("Clock1", "Camera2", "Calculator5", "Music Clock3"), found("C", null));
        // Up to 3 characters no typo, up to 8 one, above two; words in order, each at a word start.
        assertEquals(List.of("Camera2"), found("cam", null));
        assertEquals(List.of(), found("cma", null));
        assertEquals(List.of("Camera2"), found("camra", null));
        assertEquals(List.of(), found("kalkulat", null));
        assertEquals(List.of("Calculator5"), found("kalkulator", null));
        assertEquals(List.of("Photo Editor6"), found("photo ed", null));
        assertEquals(List.of(), found("edit photo", null));
        // Each text once; fewer typos first, then the earlier word.
        assertEquals(List.of("Clock1", "Music Clock3"), found("clock", null));
        assertEquals(List.of("Clock1", "Music Clock3"), found("clok", null));
    }

    @Test
    public void aLongerQueryNarrowsTheLastExactResultWhileTheTierStays() throws Exception {
        SearchResult musicOnly = new SearchResult("cloc", List.of(search("music", null).items.get(0)), true);
        assertEquals(List.of("Music Clock3"), found("clock", musicOnly));
        assertEquals(2, found("clock", new SearchResult("cloc", musicOnly.items, false)).size());
        assertEquals(2, found("clock", new SearchResult("clo", musicOnly.items, true)).size());
    }

    @Test
    public void continuationsResumeWithTheValueOrTheFailure() throws Exception {
        ContinuationRunner hash = new ContinuationRunner(new SearchContinuation("abc", null, 10));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ContinuationRunner.invoke(hash, "hash", "test", c)));
        ContinuationRunner wrong = new ContinuationRunner(new SearchContinuation(new ResultLoader("not a repository", null), null, 1));
        assertThrows(ClassCastException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ContinuationRunner.invoke(wrong, "lookup", "test", c)));
        assertThrows(ClassCastException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new ResumeHandler(2, "not a manager", null, null, null).execute(c)));
    }

    @Test
    public void theManagerFindsItemsByKindAndKeepsItsListsInOrder() {
        ItemCache cache = new ItemCache();
        CacheRef cached = app(9, "Cached", 0);
        cache.items.put(9, cached);
        Observer observer = new Observer();
        List<Object> heard = new ArrayList<>();
        observer.listeners.add(heard::add);
        AppListManager manager = new AppListManager(new LoadConfig(3, List.of(new SlotSpec(1, 0x10, 0, "Clock", "clock", "p", "c", 0, 0, 0),
                new SlotSpec(2, 256, 0, "Gone", "gone", "p", "c", 0, 0, 0), new SlotSpec(3, 0, 0, "", "", "p", "c", 0, 0, 0)), List.of(),
                List.of(new DockSpec(5, 0), new DockSpec(3, 7))), new GridSpec(1, 1), new ItemFactory(), new HostConfig(0), cache,
                new Settings(RuntimeEnvironment.getApplication().getSharedPreferences("t", 0)), observer, null, null, new QuietModeState(RuntimeEnvironment.getApplication()), new IconSource());
        assertEquals(1, heard.size());
        assertEquals("Clock", manager.findItem(new ItemKey(0, 1), true).name);
        assertNull(manager.findItem(new ItemKey(0, 2), true));
        assertEquals("Gone", manager.findItem(new ItemKey(0, 2), false).name);
        assertNull(manager.findItem(new ItemKey(0, 40), false));
        assertEquals(3, manager.findItem(new ItemKey(1, 3), true).key.id);
        assertNull(manager.findItem(new ItemKey(2, 3), false));
        assertSame(cached, manager.findItem(new ItemKey(6, 9), true));
        assertNull(manager.findItem(new ItemKey(6, 0), true));
        assertNull(manager.findItem(new ItemKey(4, 1), false));
        assertEquals(1, manager.getVisibleItems().size());
        manager.putDockItem(new DockItem(new DockSpec(4, 0), 0));
        manager.removeDockItems(7);
        List<Integer> dock = new ArrayList<>();
        for (Object item : manager.getDockItems()) {
            dock.add(((DockItem) item).key.id);
        }
        assertEquals(List.of(4, 5), dock);
        manager.putSlot(app(7, "Late", 0));
        assertEquals(18, manager.slots.length);
        assertTrue(manager.getItemsForUser(new UserSpec(0L)).contains(manager.getSlot(7, true)));
    }
}
