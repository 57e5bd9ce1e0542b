/*
 * Coroutine body whose label picks one of two tasks: loading grouped shortcut headers, or
 * flattening them into preview rows. The grouping task merges entries from shortcut-config
 * activities, optional recent Sesame shortcuts and stored database shortcuts. It drops hidden or
 * excluded ones, buckets the rest by group key and wraps each group that has an owner in a
 * ShortcutItem. The list task reads the preview's shortcutItems as that same type, adds a header
 * and an add-shortcut row, and expands matching items into leaf rows. Each run goes through
 * invoke, which makes a fresh copy through create and resumes it.
 */
package app.support;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.SQLException;
import android.os.Build;
import android.os.UserHandle;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

public final class ShortcutPreviewLoader extends ActionBase implements SuspendFunction {
  // 0 builds the preview list, any other value loads the grouped shortcut headers
  public final int label;
  public final ShortcutPreview preview;

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Both cases do the same thing: a fresh copy with the same preview is started with
    // TaskResult.INSTANCE as its resume value, so the receiver only serves as a template.
    switch (this.label) {
      case 0:
        return ((ShortcutPreviewLoader) create((Continuation) completion, (CoroutineScopeWrapper) scope))
            .invokeSuspend(TaskResult.INSTANCE);
      default:
        return ((ShortcutPreviewLoader) create((Continuation) completion, (CoroutineScopeWrapper) scope))
            .invokeSuspend(TaskResult.INSTANCE);
    }
  }

  @Override
  public final Continuation create(Continuation continuation, Object obj) {
    // Any nonzero label becomes 1, so a copy of a loader built with label 5 runs the grouping
    // branch; the scope argument is not kept.
    switch (this.label) {
      case 0:
        return new ShortcutPreviewLoader(this.preview, continuation, 0);
      default:
        return new ShortcutPreviewLoader(this.preview, continuation, 1);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch (this.label) {
      case 0:
        {
          // Rethrows if the resume value carries a failure, before any row is built.
          ResultUtils.throwOnFailure(obj);
          ShortcutPreviewList result = new ShortcutPreviewList();
          ShortcutPreview shortcutPreview = this.preview;
          // The header row comes first and is built from the icon cache's slots, which are read
          // through a cast to ShortcutIconCache.
          result.add(
              new ShortcutHeaderItem(((ShortcutIconCache) shortcutPreview.iconCache).slots));
          result.add(
              new ShortcutActionItem(
                  shortcutPreview.database,
                  R.string.pref_add_shortcut,
                  R.string.pref_add_shortcut_description,
                  null,
                  null,
                  56));
          List<ShortcutItem> list = (List<ShortcutItem>) shortcutPreview.shortcutItems;
          for (ShortcutItem shortcutItem : list) {
            result.add(shortcutItem);
            // Only an item whose slots equals the preview's packageFilter is expanded, with its
            // entries following it directly. For items A, B and C where only B matches, the rows
            // are A, B, B's leaves, then C.
            if (Equality.areEqual(
                shortcutItem.slots, shortcutPreview.packageFilter)) {
              for (ComponentEntry entry : (List<ComponentEntry>) shortcutItem.iconCache) {
                // Each leaf gets its own click action that refers back to this preview and names
                // onClickShortcutPreviewHsi.
                result.add(
                    new ShortcutLeafItem(
                        entry,
                        shortcutItem.database,
                        new ShortcutPreviewClickAction(
                            1,
                            shortcutPreview,
                            ShortcutPreview.class,
                            "onClickShortcutPreviewHsi",
                            "onClickShortcutPreviewHsi(Lbitpit/launcher/shortcut/ShortcutPreviewHsi;)V",
                            0,
                            0,
                            15)));
              }
            }
          }
          // Stays mutable, unlike the read-only list that the grouping branch returns.
          return result;
        }
      default:
        {
          ResultUtils.throwOnFailure(obj);
          // LinkedHashMap keeps groups in the order of their first entry, and that order becomes
          // the order of the returned headers.
          Map result2 = new LinkedHashMap();
          ShortcutPreview shortcutPreview2 = this.preview;
          // Hidden entries for the user; each candidate is checked against this collection with
          // contains.
          Collection hidden = shortcutPreview2.hidden.getItemsForUser();
          ShortcutSource shortcutSource = (ShortcutSource) shortcutPreview2.source;
          ShortcutSourceSettings shortcutSourceSettings = shortcutSource.settings;
          ShortcutSourceTypes shortcutSourceTypes = shortcutSourceSettings.types;
          ShortcutSourceFlags shortcutSourceFlags = shortcutSourceSettings.flags;
          ShortcutSourceOptions shortcutSourceOptions = shortcutSourceSettings.options;
          AppDatabase appDatabase = shortcutSource.appDatabase;
          ShortcutSourceHelper shortcutSourceHelper = shortcutSource.helper;
          ShortcutSourceHost shortcutSourceHost = (ShortcutSourceHost) shortcutSource.host;
          UserSpec userSpec = shortcutSourceHost.users;
          PackageManager packageManager = shortcutSourceHost.context.getPackageManager();
          ArrayList configEntries;
          // With BuildFlags.isOreoOrLater set, config activities are listed per visible user
          // through launcherApps; otherwise one CREATE_SHORTCUT intent query on the package
          // manager is used, with no per-user split.
          if (BuildFlags.isOreoOrLater) {
            UserHandle currentUser = userSpec.currentUser;
            configEntries = new ArrayList();
            ArrayList visibleItems = userSpec.getVisibleItems();
            int length = visibleItems.size();
            int userIndex = 0;
            while (userIndex < length) {
              UserHandle userHandle = (UserHandle) visibleItems.get(userIndex);
              userIndex++;
              boolean isCurrentUser = Equality.areEqual(currentUser, userHandle);
              // A null package asks launcherApps for config activities from every package for this
              // user.
              Iterator<LauncherActivityInfo> activities =
                  shortcutSourceHost
                      .launcherApps
                      .getShortcutConfigActivityList(null, userHandle)
                      .iterator();
              int index = 0;
              while (activities.hasNext()) {
                LauncherActivityInfo launcherActivityInfo = activities.next();
                int nextIndex = index + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE; throwIndexOverflow
                // throws, so the throw null after it is not reached.
                if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
                }
                // The current user's activities are always kept, but other users keep only apps
                // targeting API 26 or higher. An app targeting 25 in a second profile is skipped,
                // though its index still advances.
                if (isCurrentUser || launcherActivityInfo.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                  ShortcutSourceCompat shortcutSourceCompat = shortcutSourceHost.sourceCompat;
                  shortcutSourceCompat.getClass();
                  // index restarts at 0 for each user, so it is a position within that user's list.
                  configEntries.add(
                      new ShortcutLauncherEntry(
                          launcherActivityInfo, index, shortcutSourceCompat.userManager));
                }
                index = nextIndex;
              }
            }
          } else {
            configEntries = new ArrayList();
            Iterator resolveInfos =
                PackageQueries.queryIntentActivities(
                        packageManager,
                        new Intent("android.intent.action.CREATE_SHORTCUT"),
                        6)
                    .iterator();
            int index = 0;
            while (resolveInfos.hasNext()) {
              ResolveInfo resolveInfo = (ResolveInfo) resolveInfos.next();
              int nextIndex = index + 1;
              if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
              ShortcutResolveCompat shortcutSourceCompat2 = shortcutSourceHost.resolveCompat;
              ActivityInfo activityInfo = resolveInfo.activityInfo;
              shortcutSourceCompat2.getClass();
              // Here the index counts every resolved activity in query order, since none is
              // filtered out.
              configEntries.add(
                  new ShortcutResolveEntry(activityInfo, packageManager, index, shortcutSourceCompat2.userManager));
              index = nextIndex;
            }
          }
          SesameShortcutHelper shortcutSourceHelper2 = (SesameShortcutHelper) shortcutSourceHelper;
          // getItemMap returns a boolean that picks the branch which also merges in recent Sesame
          // shortcuts; both branches start from configEntries.
          boolean sesameEnabled = shortcutSourceHelper2.getItemMap();
          EmptyList emptyItems = EmptyList.INSTANCE;
          ArrayList list;
          if (sesameEnabled) {
            Iterable recentShortcutComponents;
            Iterable fallbackComponents;
            // When putSlot is false no recent shortcuts are fetched and both lists stay empty.
            if (!shortcutSourceHelper2.putSlot()) {
              recentShortcutComponents = emptyItems;
              fallbackComponents = recentShortcutComponents;
            } else {
              // Recent shortcuts are gathered entry by entry in the cache's sorted order.
              List items = ((ShortcutItemCache) shortcutSourceHelper2.iconCache).getSortedItems();
              ArrayList arrayList = new ArrayList();
              ArrayList sortedItems = (ArrayList) items;
              int sortedCount = sortedItems.size();
              int i = 0;
              while (i < sortedCount) {
                ComponentEntry componentEntry = (ComponentEntry) sortedItems.get(i);
                i++;
                List recentComponentShortcuts;
                // Only CacheRef entries that support shortcuts query SesameFrontend, for up to 20
                // per component; every other entry adds nothing.
                if ((componentEntry instanceof CacheRef) && componentEntry.supportsShortcuts) {
                  recentComponentShortcuts = SesameFrontend.getRecentComponentShortcuts(
                      ((CacheRef) componentEntry).componentRef.component, true, 20);
                } else {
                  recentComponentShortcuts = emptyItems;
                }
                ListUtils.addAll(arrayList, recentComponentShortcuts);
              }
              // fallbackComponents is empty on both paths, so a failed database read adds no
              // stored entries.
              fallbackComponents = emptyItems;
              ArrayList recentEntries = new ArrayList();
              recentShortcutComponents = recentEntries;
              int recentCount = arrayList.size();
              int j = 0;
              while (j < recentCount) {
                SesameShortcut recentShortcutComponent = (SesameShortcut) arrayList.get(j);
                j++;
                // Shortcuts that toShortcutEntry cannot convert come back null and are dropped.
                ShortcutEntry shortcutEntry = shortcutSourceHelper2.toShortcutEntry(recentShortcutComponent);
                if (shortcutEntry != null) {
                  recentEntries.add(shortcutEntry);
                }
              }
            }
            List dbShortcuts;
            try {
              long profileId = shortcutSource.profile.id;
              // Stored shortcuts for the current profile id are read here; an SQLException is
              // reported and becomes null instead of ending the load.
              dbShortcuts = (List) ErrorReporter.query(
                  appDatabase.db, true, false, new ShortcutDbTask(10, profileId, appDatabase));
            } catch (SQLException e) {
              ErrorReporter.report(e);
              dbShortcuts = null;
            }
            Iterable storedEntries;
            if (dbShortcuts != null) {
              ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(dbShortcuts, 10));
              for (ShortcutRecord shortcut : (Iterable<ShortcutRecord>) dbShortcuts) {
                destination.add(
                    new ShortcutEntryItem(shortcut, shortcutSourceOptions, shortcutSourceFlags, shortcutSourceTypes));
              }
              storedEntries = destination;
            } else {
              storedEntries = null;
            }
            Iterable shortcutEntries = storedEntries == null ? fallbackComponents : storedEntries;
            // The order is config activities, then recent shortcuts, then stored ones, and this
            // order decides which entries fill each group's limited slots.
            list = CollectionUtils.concat(
                CollectionUtils.concat(configEntries, recentShortcutComponents), shortcutEntries);
          } else {
            Iterable shortcutEntries;
            // Without Sesame, stored shortcuts are read only when the host offers them; otherwise,
            // or when the query fails, only config entries remain.
            if (shortcutSourceHost.offersStoredShortcuts()) {
              List entries;
              try {
                entries = (List) ErrorReporter.query(
                    appDatabase.db, true, false, new ShortcutDbTask(appDatabase, 19));
              } catch (SQLException e) {
                ErrorReporter.report(e);
                entries = null;
              }
              if (entries != null) {
                ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (ShortcutRecord shortcut : (Iterable<ShortcutRecord>) entries) {
                  items.add(
                      new ShortcutEntryItem(shortcut, shortcutSourceOptions, shortcutSourceFlags, shortcutSourceTypes));
                }
                shortcutEntries = items;
              } else {
                shortcutEntries = null;
              }
              if (shortcutEntries == null) {
                shortcutEntries = emptyItems;
              }
            } else {
              shortcutEntries = emptyItems;
            }
            list = CollectionUtils.concat(configEntries, shortcutEntries);
          }
          ArrayList destination2 = new ArrayList();
          Iterator entryIterator = list.iterator();
          while (entryIterator.hasNext()) {
            Object element = entryIterator.next();
            ComponentEntry hsi = (ComponentEntry) element;
            // Hidden or excluded entries are removed before grouping, so they never take up a
            // group's slots.
            if (!hidden.contains(hsi) && !hsi.isExcluded) {
              destination2.add(element);
            }
          }
          Iterator visibleIterator = destination2.iterator();
          while (visibleIterator.hasNext()) {
            ComponentEntry entry = (ComponentEntry) visibleIterator.next();
            GroupKey groupKey = entry.groupKey;
            List mutableList = (List) result2.get(groupKey);
            if (mutableList == null) {
              mutableList = new ArrayList();
              result2.put(groupKey, mutableList);
            }
            // at most 8 shortcuts per group
            if (mutableList.size() < 8) {
              // Entries past the eighth are skipped, not moved to another group; a key with 11
              // visible entries keeps its first 8 in list order and drops 3.
              mutableList.add(entry);
            }
          }
          ArrayList destination3 = new ArrayList();
          Iterator mapIterator = result2.entrySet().iterator();
          while (mapIterator.hasNext()) {
            Map.Entry shortcutMap = (Map.Entry) mapIterator.next();
            GroupKey key = (GroupKey) shortcutMap.getKey();
            // If findItem finds no owner for a key, that group and all its shortcuts are left out
            // of the result.
            ComponentEntry groupOwner = shortcutPreview2.itemLookup.findItem(key);
            ShortcutGroup group;
            if (groupOwner == null) {
              group = null;
            } else {
              group = new ShortcutGroup(key, groupOwner, (List) shortcutMap.getValue());
            }
            if (group != null) {
              destination3.add(group);
            }
          }
          ArrayList destination4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination3, 10));
          Iterator groupIterator = destination3.iterator();
          while (groupIterator.hasNext()) {
            ShortcutGroup hsi = (ShortcutGroup) groupIterator.next();
            ShortcutHeaderHost shortcutHeaderHost = shortcutPreview2.header;
            // Each header gets a new click action that refers back to this preview and names
            // onClickHeaderHsi.
            ShortcutPreviewClickAction shortcutPreviewClickAction = new ShortcutPreviewClickAction(1, shortcutPreview2, ShortcutPreview.class, "onClickHeaderHsi", "onClickHeaderHsi(Lbitpit/launcher/shortcut/ShortcutPreviewHeaderHsi;)V", 0, 0, 16);
            List sourceList = hsi.entries;
            ComponentEntry groupEntry = hsi.owner;
            // The header carries the header host's database, that click action, the group's capped
            // entries and its owner.
            ShortcutItem shortcutHeaderItem = new ShortcutItem(shortcutHeaderHost.database, shortcutPreviewClickAction, sourceList, groupEntry);
            destination4.add(shortcutHeaderItem);
          }
          // Read-only list of headers in first-seen group order.
          return CollectionUtils.toUnmodifiable(destination4);
        }
    }
  }

  public ShortcutPreviewLoader(ShortcutPreview shortcutPreview, Continuation continuation, int i) {
    super(2, continuation);
    // Label and preview are final, and copies made by create reuse the same preview.
    this.label = i;
    this.preview = shortcutPreview;
  }
}
