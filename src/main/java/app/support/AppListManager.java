/*
 * Keeps the launcher's in-memory item registry: an array of slot entries indexed by key id, a dock
 * list kept in comparator order, and a folder list built from records. The constructor calls
 * initialize, which creates all three, so every later lookup can assume they exist. Lookups route
 * on the key's kind to one of these stores, to the item cache, or, for folder keys not held in
 * memory, to the shortcut database off the main thread. Reads and writes synchronize on this
 * instance, and getSortedItems memoizes a merged, sorted list that stays stale until
 * invalidateSortedCache clears it.
 */
package app.support;

import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Looper;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppListManager implements ItemSource, ComponentMarker {
    /**
     * Indexed directly by key id, and null means no entry at that id; putSlot can replace this
     * array with a larger copy, so a reference held across calls may go stale.
     */
    public CacheRef[] slots;
    public ArrayList folderItems;
    public ArrayList dockItems;
    public final ItemCache itemCache;
    public final RouteSelection iconCache;
    public final GridSpec gridSize;
    public final ItemFactory itemFactory;
    public final HostConfig hostConfig;
    public final Settings settings;
    public final Observer observer;
    public final Database database;
    public final SharedPreferences preferences;
    public final QuietModeState executor;
    public final ItemComparator comparator;
    public final MemoryStats nameIndex;
    public final Object lock;
    /**
     * Memoized result of getSortedItems, where null means it must be rebuilt; the slot, dock and
     * folder mutators here do not clear it, so callers must call invalidateSortedCache after
     * changing items.
     */
    public ArrayList sortedCache;
    public static final ListCompanion Companion = new ListCompanion();

    public AppListManager(
        LoadConfig loadConfig,
        GridSpec gridSize,
        ItemFactory itemFactory,
        HostConfig hostConfig,
        ItemCache itemCache,
        Settings settings,
        Observer observer,
        Database database,
        SharedPreferences preferences,
        QuietModeState executor,
        IconSource iconSource
    ) {
        this.gridSize = gridSize;
        this.itemFactory = itemFactory;
        this.hostConfig = hostConfig;
        this.itemCache = itemCache;
        this.settings = settings;
        this.observer = observer;
        this.database = database;
        this.preferences = preferences;
        this.executor = executor;
        this.lock = new Object();
        this.iconCache = new RouteSelection(iconSource.requests, 30);
        this.comparator = new ItemComparator(18);
        this.nameIndex = new MemoryStats();
        // Must run last because initialize reads gridSize, settings, observer, itemFactory and
        // hostConfig, which are all assigned above.
        initialize(loadConfig);
    }

    public final List getSortedItems() {
        synchronized (this) {
            ArrayList items = sortedCache;
            // Returns the shared cached list itself rather than a copy, so callers that modify it
            // would change what later calls see.
            if (items != null) return items;
            ArrayList apps = getVisibleItems();
            ArrayList folders = getFolderItems();

            // Presized for every app plus every folder, even though hidden folders are skipped
            // below.
            ArrayList combined = new ArrayList(apps.size() + folders.size());
            combined.addAll(apps);
            for (Object o : folders) {
                ShortcutFlags shortcut = (ShortcutFlags) o;
                if (shortcut.isVisible()) combined.add(shortcut);
            }
            // Smart ordering is used when the preference key has never been written.
            boolean smartSort = preferences.getBoolean("dralalio.launcher.key.SMART_SORT", true);
            Collections.sort(combined, smartSort ? ComponentEntry.SMART_ORDER : ComponentEntry.DEFAULT_ORDER);
            sortedCache = combined;
            return combined;
        }
    }

    public final void invalidateSortedCache() {
        synchronized (this) {
            sortedCache = null;
        }
    }

    /**
     * Public locked wrapper; findItemByKey takes no lock itself, so callers already holding this
     * monitor, such as resolveItems, call it directly.
     */
    public final ComponentEntry findItem(ItemKey key, boolean checkActive) {
        synchronized (this) {
            return findItemByKey(key, checkActive);
        }
    }

    /**
     * Passes checkActive false so inactive matches still count, and falls back to the given entry
     * when nothing matches, so the result is non-null whenever entry is.
     */
    public final ComponentEntry resolveLatest(ComponentEntry entry) {
        ComponentEntry found = findItem(entry.key, false);
        if (found == null) return entry;
        return found;
    }

    /**
     * Keys that resolve to nothing, or to inactive items when checkActive is set, are dropped, so
     * the result can be shorter than keys and lose index alignment with it.
     */
    public final synchronized ArrayList resolveItems(List keys, boolean checkActive) {
        ArrayList result = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            ComponentEntry item = findItemByKey((ItemKey) it.next(), checkActive);
            if (item != null) result.add(item);
        }
        return result;
    }

    /**
     * Kind 0 indexes slots, 1 scans dockItems, 2 scans folderItems and then the database, and 6
     * reads the item cache; any other kind leaves result null.
     */
    public final ComponentEntry findItemByKey(ItemKey key, boolean checkActive) {
        ComponentEntry result = null;
        switch (key.kind) {
            case 0: {
                // Ids past the end return null instead of throwing, but a negative id would still
                // throw.
                if (key.id < slots.length) result = slots[key.id];
                break;
            }
            case 1: {
                Object found = null;
                Iterator iterator = dockItems.iterator();
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    // Linear scan on id only, so if ids repeat the first match in list order wins.
                    if (((DockItem) candidate).key.id == key.id) {
                        found = candidate;
                        break;
                    }
                }
                result = (DockItem) found;
                break;
            }
            case 2: {
                Object object = null;
                for (Object candidate : folderItems) {
                    if (((ShortcutFlags) candidate).key.id == key.id) {
                        object = candidate;
                        break;
                    }
                }
                ShortcutFlags folder = (ShortcutFlags) object;
                if (folder != null) {
                    result = folder;
                } else if (Intrinsics.areEqual(
                        Looper.myLooper(), Looper.getMainLooper())) {
                    // No database lookups on the main thread
                    result = null;
                } else {
                    // A SQLException is reported and then treated as not found rather than
                    // propagated to the caller.
                    ShortcutEntity entity = null;
                    try {
                        entity = database.getShortcutDao().getShortcut(key.id);
                    } catch (SQLException error) {
                        ErrorReporter.report(error);
                    }
                    result = entity == null ? null : itemFactory.create(entity);
                }
                break;
            }
            case 6: {
                // Id 0 yields null without consulting the cache.
                if (key.id != 0) result = itemCache.get(key.id);
                break;
            }
        }
        // Example: an inactive match returns null when checkActive is true but is returned as-is
        // when checkActive is false.
        if ((result != null && (result.isActive() || !checkActive)) == true) return result;
        return null;
    }

    public final synchronized CacheRef getSlot(int slotId, boolean checkActive) {
        // Same bounds guard as kind 0 in findItemByKey: an out-of-range id gives null rather than
        // an exception.
        CacheRef slot = slotId >= slots.length ? null : slots[slotId];

        if ((slot != null && (slot.isActive() || !checkActive)) == true) return slot;
        return null;
    }

    public final synchronized ArrayList getItemsForUser(UserSpec userSpec) {
        // Only active slots whose spec equals userSpec are collected; the capacity of 4 only sizes
        // the initial list.
        ArrayList result = new ArrayList(4);
        int length = slots.length;

        for (int i = 0; i < length; i++) {
            CacheRef slot = slots[i];
            if (slot != null &&
                    Intrinsics.areEqual(slot.spec, userSpec) == true &&
                    slot.isActive()) {
                result.add(slot);
            }
        }

        return result;
    }

    public final synchronized ArrayList getDockItems() {
        // Returns a copy so callers can iterate or keep it without holding the lock while other
        // threads mutate the list.
        return new ArrayList(dockItems);
    }

    // Keeps dockItems sorted: replaces an equal entry or inserts at the insertion point.
    public final void putDockItem(DockItem item) {
        synchronized (this) {
            // binarySearch is only meaningful while dockItems stays ordered by comparator, and
            // this method preserves that order by inserting at the reported position.
            int index = Collections.binarySearch(dockItems, item, comparator);
            if (index >= 0) {
                dockItems.set(index, item);
            } else {
                if (index < 0) {
                    // Converts binarySearch's encoded miss to an insertion point, for example -3
                    // becomes index 2.
                    index = -(index + 1);
                }
                dockItems.add(index, item);
            }
        }
    }

    public final synchronized ArrayList getFolderItems() {
        return new ArrayList(folderItems);
    }

    public final synchronized ArrayList getVisibleItems() {
        ArrayList result = new ArrayList();
        int length = slots.length;

        for (int i = 0; i < length; i++) {
            CacheRef slot = slots[i];
            // Skips inactive slots and, below, slots whose label id equals SystemFlags.id.
            if (slot != null && slot.isActive()) {
                LabelFlags label = slot.label;
                if (!Intrinsics.areEqual(label.id, SystemFlags.id)) result.add(slot);
            }
        }

        return result;
    }

    public final synchronized void putSlot(CacheRef componentReference) {
        int slotId = componentReference.key.id;

        if (slotId >= slots.length) {
            // Grows beyond the needed index with slack, for example id 40 on a 20-length array
            // gives length 51, with the new cells null.
            slots = Arrays.copyOf(slots, slotId + 11);
        }

        slots[slotId] = componentReference;
    }

    public final synchronized void clearSlot(int slotId) {
        // Ids beyond the array are ignored rather than throwing.
        if (slotId < slots.length) {
            slots[slotId] = null;
        }
    }

    public final synchronized void removeDockItems(int userId) {
        // Removes in place every entry matched by the ItemKeyTask predicate built from userId; the
        // list object is mutated, not replaced.
        CollectionsKt.removeAll(dockItems, new ItemKeyTask(userId, 11));
    }

    public final synchronized void removeFolderItems(int userId) {
        CollectionsKt.removeAll(folderItems, new ItemKeyTask(userId, 10));
    }

    public final synchronized LinkedHashMap getItemMap() {
        // Later puts overwrite earlier ones with an equal key, so database shortcuts win over dock
        // items, which win over slots, while each key keeps its first insertion position.
        LinkedHashMap result = new LinkedHashMap();
        int length = slots.length;

        for (int i = 0; i < length; i++) {
            ComponentEntry slot = slots[i];
            if (slot != null) result.put(slot.key, slot);
        }

        for (Object entry : dockItems) {
            ComponentEntry item = (DockItem) entry;
            result.put(item.key, item);
        }

        ShortcutDao shortcutDao = database.getShortcutDao();
        // The database query runs while this monitor is held, so other synchronized methods on
        // this instance wait until it returns.
        Object activeShortcuts = ErrorReporter.query(shortcutDao.database, true, false, new ShortcutDbTask(shortcutDao, 15));

        for (Object entity : (List) activeShortcuts) {
            ComponentEntry item = itemFactory.create((ShortcutEntity) entity);
            result.put(item.key, item);
        }

        return result;
    }

    public final void initialize(LoadConfig loadConfig) {
        // Sized count + 1 so ids 0 through count index directly; a slot spec id above count would
        // throw here.
        slots = new CacheRef[loadConfig.count + 1];
        int multiplier = 0;

        for (SlotSpec desc : loadConfig.slotSpecs) {
            slots[desc.id] = new CacheRef(desc, gridSize.columns, gridSize.rows);

            int flags = desc.flags;
            if ((flags & 0x10) == 16 && (flags & 0x300) == 0) {
                multiplier += desc.id;
            }
        }

        Long channelMultiplier = settings.getLong("channel_multiplier");
        int multiplierValue = channelMultiplier != null ? (int) channelMultiplier.longValue() : 1;

        for (int i = 0; i < multiplier * multiplierValue; i++) {
            observer.notify(ChangeChannel.CHANNEL_VERSION, this);
        }

        Iterable folderRecords = loadConfig.folders;
        List folders = new ArrayList();
        Iterator fIterator = folderRecords.iterator();
        while (fIterator.hasNext()) {
            folders.add(itemFactory.createFromRecord((ShortcutRecord) fIterator.next()));
        }
        folderItems = (ArrayList) folders;

        Iterable dockSpecs = loadConfig.dockSpecs;
        List docks = new ArrayList();
        Iterator dIterator = dockSpecs.iterator();
        while (dIterator.hasNext()) {
            // Every dock item is created with the same host id taken from hostConfig.
            docks.add(new DockItem((DockSpec) dIterator.next(), hostConfig.id));
        }
        dockItems = (ArrayList) docks;
    }

    public final Object loadItemsAsync(ActionBase continuation) {
        // Runs LoadTask on BackgroundDispatcher.instance, resuming through the supplied
        // continuation instead of blocking the caller.
        return FlowBuilders.launch(BackgroundDispatcher.instance, new LoadTask(this, null, 28), continuation);
    }

    public final Object dispatchAsync(int userId, Invokable callback, SuspendFrame continuation) {
        // A fresh dispatcher is built per call, so no dispatcher state carries over between calls.
        AsyncDispatcher dispatcher = new AsyncDispatcher(17, this);
        return dispatcher.dispatch(userId, callback, continuation);
    }

    @Override
    public final boolean isEnabled(ChangeChannel channelId) {
        // Returns true whatever channelId is passed.
        return true;
    }

    @Override
    public final HashResult buildStateHash(ChangeChannel channelId, HashContext hashContext) {
        StringBuilder payload = new StringBuilder();
        // Only the first 30 non-null slots in id order feed the payload, so changes to later slots
        // leave the hash unchanged.
        List marked = ArraysKt.filterNotNull(slots);
        List limited = CollectionsKt.take(marked, 30);

        for (Object entry : limited) {
            CacheRef item = (CacheRef) entry;
            payload.append(item.hostIcon.hashCode());
            // Math.abs keeps minus signs out of the concatenated digits, though Integer.MIN_VALUE
            // stays negative.
            payload.append(Math.abs(item.spec.id.hashCode()));
            payload.append(Math.abs(item.label.hashCode()));
        }

        HashBuilder hashBuilder = (HashBuilder) hashContext.builder;
        return HashBuilder.takeLimit(hashBuilder, hashContext, 0, payload, 0, 0, null, new HashLimit(10), 234);
    }
}
