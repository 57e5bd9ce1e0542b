/*
 * Carries out a tapped entry of an app details menu. The setup scope held in the inherited host
 * field supplies every collaborator: lists in the event logger, the theme store, preferences, the
 * coroutine scope and the dialog state. Rows whose holder is an EntryHolder take a checkbox path
 * that only supports adding to a category. Other rows first log an analytics event if the action
 * is tracked, then run the branch chosen by the action's ordinal. The menu is dismissed at the end
 * unless a branch leaves the labelled block early.
 */
package app.support;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import kotlin.Lazy;

/**
 * Three-argument function object; invoke reads all its dependencies from the inherited host field,
 * which must hold an ArgSetupScope or the cast throws ClassCastException.
 */
public final class AppDetailsActionHandler extends FunctionBase implements ArgFunction {
    @Override
    public final Object invoke(Object detailsItem, Object holder, Object anchorView) {
        // The first argument must be a DetailsItem and the third a View, or these casts throw; the
        // second argument decides between the checkbox path and the action path.
        DetailsItem item = (DetailsItem) detailsItem;
        View view = (View) anchorView;
        ArgSetupScope argSetupScope = (ArgSetupScope) this.host;
        Dismisser dismisser = argSetupScope.dismisser;
        CoroutineScopeWrapper coroutineScopeWrapper = argSetupScope.scope;
        Anchor anchor = argSetupScope.anchor;
        StateHolder stateHolder = argSetupScope.stateHolder;
        // The nav entry is read once here, so the NavAction dispatches below resend the entry that
        // was current when the tap arrived.
        NavEntry navEntry = stateHolder.nav;
        ErrorHandler errorHandler = argSetupScope.errorHandler;
        Context context = argSetupScope.context;
        SharedPreferences sharedPreferences = argSetupScope.preferences;
        DialogState dialogState = argSetupScope.dialogState;
        ThemeStore themeStore = argSetupScope.themeStore;
        EventLogger eventLogger = argSetupScope.logger;
        SortKeyType sortKeyType = argSetupScope.sortKey;
        DetailsAction action = item.action;
        // A labelled break out of this block skips the dismisser.dismiss() call at its end, so
        // branches that keep the menu open or hand off to another dialog use break skipDismiss,
        // while a plain break out of a switch still dismisses.
        skipDismiss: {
            // A disabled item passes through untouched: nothing is logged, no action runs and the
            // menu stays.
            if (item.isEnabled()) {
                // On a checkbox row, any action other than adding to a category reaches the
                // default case and throws SwitchCaseException.
                if (holder instanceof EntryHolder) {
                    // The state is read before the box toggles: an unchecked box means the tap
                    // adds the key to the selection, and a checked one removes it.
                    boolean isChecked = ((EntryHolder) holder).checkBox.isChecked();
                    switch (action) {
                        case ADD_TO_CATEGORY:
                            // Without the entitlement the purchase dialog is shown, nothing is
                            // selected, and the plain break still dismisses the menu.
                            if (((PurchaseHost) argSetupScope.purchaseHost).entitlements().getEntitled()) {
                                if (!isChecked) {
                                    ((EventLoggerImpl) eventLogger).selected.insert(sortKeyType);
                                } else {
                                    ((EventLoggerImpl) eventLogger).selected.remove(sortKeyType);
                                }
                                // The holder is passed on as a DragItem, so an EntryHolder
                                // reaching this point must also be a DragItem.
                                item.select((DragItem) holder);
                                break;
                            } else {
                                ((PurchaseDialog) argSetupScope.purchaseDialog).showPurchase(null, 1);
                                break;
                            }
                        default:
                            throw new SwitchCaseException(action);
                    }
                } else {
                    // Analytics event name for the chosen action, if it is tracked
                    String eventName;
                    // Event names are picked and logged before the action runs, so an event is
                    // logged even when its branch later throws. Some ordinals share a name, for
                    // example 7 and 11 both log details_favorites_add. Ordinals with no case here
                    // give null and log nothing.
                    switch (action.ordinal()) {
                        case 4:
                            eventName = "details_mu_bl_add";
                            break;
                        case 5:
                            eventName = "details_mu_bl_remove";
                            break;
                        case 6:
                            eventName = "details_blacklist_remove";
                            break;
                        case 7:
                        case 11:
                            eventName = "details_favorites_add";
                            break;
                        case 8:
                        case 9:
                            eventName = "details_shortcut_add";
                            break;
                        case 10:
                            eventName = "details_favorites_edit";
                            break;
                        case 12:
                            eventName = "details_app_info";
                            break;
                        case 13:
                            eventName = "details_usage_stats";
                            break;
                        case 14:
                            eventName = "details_add_to_category";
                            break;
                        case 15:
                            eventName = "details_blacklist_add";
                            break;
                        case 17:
                            eventName = "details_uninstall";
                            break;
                        case 19:
                            eventName = "details_media_expanded";
                            break;
                        default:
                            eventName = null;
                            break;
                    }
                    if (eventName != null) {
                        MessageFormatter.logEvent(argSetupScope.analytics, eventName);
                    }
                    // The dispatch uses ordinals rather than constant names, so reordering the
                    // DetailsAction constants changes which branch each action takes.
                    switch (action.ordinal()) {
                        case 1:
                            {
                                // Open the store listing of the app
                                String packageName = sortKeyType.user.packageName;
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", packageName).build());
                                intent.putExtra("android.intent.extra.REFERRER", new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build());
                                ActivityLauncher.startActivity(intent, context, view);
                                break;
                            }
                        case 2:
                        case 3:
                        case 36:
                            {
                                // For EDIT_PARENT_POP_UP the anchor must be a ParentAnchor and its
                                // parent is edited; for the other ordinals the anchor's own item
                                // is edited.
                                SortKeyType target = action == DetailsAction.EDIT_PARENT_POP_UP
                                        ? ((ParentAnchor) anchor).parent
                                        : anchor.getItem();
                                dialogState.parent = null;
                                FlowBuilders.launch(coroutineScopeWrapper, null, 0, new HostTask(argSetupScope, target, null, 28), 3);
                                break;
                            }
                        // Ordinals 4 to 6 only add keys to or remove them from lists held by the
                        // event logger, then fall through to dismissal.
                        case 4:
                            ((EventLoggerImpl) eventLogger).muBlacklist.insert(sortKeyType);
                            break;
                        case 5:
                            ((EventLoggerImpl) eventLogger).muBlacklist.remove(sortKeyType);
                            break;
                        case 6:
                            ((EventLoggerImpl) eventLogger).blacklist.remove(sortKeyType);
                            break;
                        // Adds the key to favorites, clears the dialog parent and redispatches the
                        // current nav entry. Ordinal 10 does the same without the insert.
                        case 7:
                        case 11:
                            ((EventLoggerImpl) eventLogger).favorites.insert(sortKeyType);
                            dialogState.parent = null;
                            stateHolder.dispatch(new NavAction(null, navEntry.id, navEntry.label, navEntry.extra));
                            break;
                        case 8:
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ActionTask(argSetupScope, null, 1), 3);
                            // The menu stays open after this task is launched, as it does for
                            // ordinal 14.
                            break skipDismiss;
                        case 9:
                        case 29:
                            // Here ItemTask gets the tapped item itself, whereas ordinal 28 builds
                            // it from the scope alone.
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ItemTask(argSetupScope, item, null, 0), 3);
                            break;
                        case 10:
                            dialogState.parent = null;
                            stateHolder.dispatch(new NavAction(null, navEntry.id, navEntry.label, navEntry.extra));
                            break;
                        case 12:
                            {
                                Transition transition = argSetupScope.transition;
                                Rect boundsOf = ResultUtils.boundsOf(view);
                                int measuredWidth = view.getMeasuredWidth();
                                int measuredHeight = view.getMeasuredHeight();
                                // The scale-up animation starts from the largest centred square of
                                // the view. A 200x120 view gives a 120x120 square at x=40, y=0,
                                // and a 120x200 view gives one at x=0, y=40.
                                sortKeyType.animateFrom(transition, boundsOf, ActivityLauncher.toBundle((measuredWidth >= measuredHeight ? ActivityOptions.makeScaleUpAnimation(view, (measuredWidth - measuredHeight) / 2, 0, measuredHeight, measuredHeight) : ActivityOptions.makeScaleUpAnimation(view, 0, (measuredHeight - measuredWidth) / 2, measuredWidth, measuredWidth))));
                                break;
                            }
                        case 13:
                            {
                                // Usage stats need a CacheRef key; any other key throws
                                // IllegalArgumentException, which is not caught here, after the
                                // event has already been logged.
                                if (!(sortKeyType instanceof CacheRef)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                Context context2 = sortKeyType.context;
                                // When the intent holder yields null, the branch shows a short
                                // error toast in the key's own context instead of starting
                                // anything.
                                Intent value = (Intent) sortKeyType.intentHolder.getValue();
                                if (value != null) {
                                    ActivityLauncher.startActivity(value, context2, view);
                                    break;
                                } else {
                                    Toast.makeText(context2, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            }
                        case 14:
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ActionTask(argSetupScope, null, 0), 3);
                            break skipDismiss;
                        case 15:
                        case 38:
                            // Ordinals 15 and 38 post the same ThemeAction with code 19, carrying
                            // the key and the logger.
                            MessageFormatter.post(themeStore, new ThemeAction(19, sortKeyType, eventLogger));
                            break;
                        case 17:
                        case 30:
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ActionTask(argSetupScope, null, 2), 3);
                            break;
                        case 18:
                            {
                                AppUser appUser = sortKeyType.user;
                                // The refresh key is the package name plus the profile id that the
                                // user cache resolves for the app's user handle, wrapped in a
                                // one-element set.
                                PackageUserKey packageUserKey = new PackageUserKey(appUser.packageName, argSetupScope.userCache.profileIdOf(appUser.userHandle));
                                RefreshDependencies refreshDependencies = argSetupScope.refreshDependencies;
                                Set keys = Collections.singleton(packageUserKey);
                                new PackageRefresh(keys, refreshDependencies.source, refreshDependencies.cache, refreshDependencies.store, refreshDependencies.executor, 1);
                                break;
                            }
                        case 20:
                        case 37:
                            // The branch sets the dismissed flag on the dialog state itself, then
                            // skips the dismisser call.
                            dialogState.dismissed = true;
                            MessageFormatter.post(themeStore, new DismissAction(15, argSetupScope));
                            break skipDismiss;
                        case 21:
                        case 22:
                            {
                                // Both ordinals need a GroupKey. A group with a parent sets
                                // showParent on the current popup before calling dismiss(). If the
                                // current dialog is not a PopUpDialog, the error goes to the error
                                // handler and nothing is dismissed.
                                if (!(sortKeyType instanceof GroupKey)) {
                                    throw new IllegalArgumentException("Failed requirement.");
                                }
                                if (((GroupKey) sortKeyType).hasParent()) {
                                    DialogEntry current = dialogState.getCurrent();
                                    if (current instanceof PopUpDialog) {
                                        ((PopUpDialog) current).showParent = true;
                                        dismisser.dismiss();
                                        break skipDismiss;
                                    }
                                    IllegalStateException illegalStateException = new IllegalStateException("Parent dialog not a popup but " + current);
                                    ((DefaultErrorHandler) errorHandler).onError(null, illegalStateException);
                                    break skipDismiss;
                                }
                                // A group without a parent is opened through an OpenGroupAction
                                // built from the scope's group navigation, and the menu is left
                                // open.
                                GroupNavigation groupNavigation = argSetupScope.groupNavigation;
                                MessageFormatter.submit(themeStore, new OpenGroupAction(stateHolder, groupNavigation.source, groupNavigation.target, groupNavigation.options, groupNavigation.listener));
                                break skipDismiss;
                            }
                        case 23:
                            // Like ordinals 21 and 22, this branch requires a GroupKey and throws
                            // IllegalArgumentException otherwise.
                            if (!(sortKeyType instanceof GroupKey)) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ActionTask(argSetupScope, null, 3), 3);
                            break;
                        case 24:
                            // Ordinals 24, 25 and 26 post a PreferenceAction with codes 1, 0 and 2
                            // respectively, and each keeps the menu open.
                            MessageFormatter.post(themeStore, new PreferenceAction(sharedPreferences, 1));
                            break skipDismiss;
                        case 25:
                            MessageFormatter.post(themeStore, new PreferenceAction(sharedPreferences, 0));
                            break skipDismiss;
                        case 26:
                            MessageFormatter.post(themeStore, new PreferenceAction(sharedPreferences, 2));
                            break skipDismiss;
                        case 27:
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ActionTask(argSetupScope, null, 4), 3);
                            break;
                        case 28:
                            FlowBuilders.launch(coroutineScopeWrapper, null, 0, new ItemTask(argSetupScope, null), 3);
                            break;
                        case 31:
                            // Ordinals 31 and 32 pass the logger's itemA and itemB respectively to
                            // showItems, then dismiss.
                            argSetupScope.showItems(((EventLoggerImpl) eventLogger).itemA);
                            break;
                        case 32:
                            argSetupScope.showItems(((EventLoggerImpl) eventLogger).itemB);
                            break;
                        case 33:
                            {
                                // The stored FAB icon type defaults to 1 when absent, so
                                // useAltFabIcon is true only when 2 is stored.
                                boolean useAltFabIcon = sharedPreferences.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2;
                                MessageFormatter.post(themeStore, new FabAction(argSetupScope, useAltFabIcon, 1));
                                break skipDismiss;
                            }
                        case 34:
                            // Opening the navigation leaves the menu open, because this breaks out
                            // of the labelled block.
                            argSetupScope.navigation.open();
                            break skipDismiss;
                        case 39:
                            try {
                                // Looks up the installed package to find its public source APK. A
                                // missing package reports NameNotFoundException, and a path that
                                // no longer exists reports an IllegalStateException, both through
                                // the error handler. The menu is dismissed in every case.
                                ApplicationInfo applicationInfo = MathUtils.getApplicationInfo(context.getPackageManager(), sortKeyType.user.packageName, false);
                                File file = new File(applicationInfo.publicSourceDir);
                                if (file.exists()) {
                                    // HostTask receives the existing APK file with code 29, while
                                    // the edit branch passes a key with code 28.
                                    FlowBuilders.launch(coroutineScopeWrapper, null, 0, new HostTask(argSetupScope, file, null, 29), 3);
                                    break;
                                }
                                IllegalStateException illegalStateException = new IllegalStateException("APK file not found");
                                ((DefaultErrorHandler) errorHandler).onError(null, illegalStateException);
                                break;
                            } catch (PackageManager.NameNotFoundException e) {
                                ((DefaultErrorHandler) errorHandler).onError(null, e);
                                break;
                            }
                        case 41:
                            SettingsActivity.Companion.show(context, view);
                            break;
                        case 42:
                            ((SelectionSheet) ((Lazy) argSetupScope.lazySheet).getValue()).handler.onClick(view);
                            break;
                        default:
                            // Any ordinal without a branch throws SwitchCaseException, after its
                            // analytics event, if it has one, has been logged.
                            throw new SwitchCaseException(action);
                    }
                }
                // Every plain break lands here, including the branches that only reported an error
                // to the error handler.
                dismisser.dismiss();
            }
        }
        // Calls that do not throw return this same value, whether or not the item was enabled or
        // the menu dismissed.
        return TaskResult.INSTANCE;
    }

    public AppDetailsActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int variant) {
        super(arity, receiver, owner, name, signature, flags, variant);
    }
}
