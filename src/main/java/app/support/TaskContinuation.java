/*
 * Runs one of many small suspendable jobs, picked by `label`, for a launcher: database and file
 * work, icon and shortcut loading, notification storage, theme lookup and an in-app billing
 * message request. A caller builds an instance with a label and its inputs and hands it to a
 * coroutine builder or to `run`. `invoke` then calls `create` to copy those inputs into a fresh
 * instance bound to the completion continuation, and calls `invokeSuspend` on the copy. `captured`
 * holds the job's argument and `result` holds its receiver; for some labels `result` instead holds
 * the scope or activity that `create` receives. `invokeSuspend` switches on the same label to do
 * the work and rethrows every failure unchecked through `sneakyThrow`.
 */
package app.support;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleRegistry;

import dralalio.launcher.R;
import dralalio.launcher.niagarald.NiagaraldClient;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.shortcut.ShortcutCreationException;
import dralalio.launcher.themes.ThemesActivity;
import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.theming.ThemeStorage;
import dralalio.launcher.util.exception.ServerConnectionException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.InterruptibleKt;
import kotlinx.coroutines.Job;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * Every instance is a two-argument block (arity 2 passed to ActionBase). `create`, `invoke` and
 * `invokeSuspend` switch on the same label, so a label's field types must agree across all three.
 */
public final class TaskContinuation extends ActionBase implements SuspendFunction {
    /**
     * Selects the job body. Values 0 to 28 match their own cases; any other value reaches the
     * default case in all three switches.
     */
    public final int label;
    /**
     * The job's argument, such as a query string, a file's data, a listener or, for label 19, the
     * block to run. It is final, so `create` passes the same object to the copy.
     */
    public final Object captured;
    /**
     * For two-object jobs this is the receiver that owns the work; for label 10 it is the
     * DataFormat. For labels 2, 4, 5, 6, 18, 19 and 26 it stays null until `create` stores the
     * dispatcher argument in it.
     */
    public Object result;

    /**
     * Label 19 wraps another block. The cast to ActionBase makes a block of any other class fail
     * here with ClassCastException, before anything runs.
     */
    public TaskContinuation(SuspendFunction block, Continuation completion) {
        super(2, completion);
        label = 19;
        captured = (ActionBase) block;
    }

    /**
     * Used for the single-input jobs. `result` is left null because `create` fills it with the
     * scope or activity afterwards.
     */
    public TaskContinuation(Object argument, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        captured = argument;
    }

    /**
     * Receiver goes into `result` and argument into `captured`. `create` and `invokeSuspend` read
     * them back under the same casts for the given label.
     */
    public TaskContinuation(Object receiver, Object argument, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        result = receiver;
        captured = argument;
    }

    /**
     * Label 10 parses text in a given format. The text sits in `captured` and the format in
     * `result`, matching the reads in case 10.
     */
    public TaskContinuation(String text, DataFormat format, Continuation completion) {
        super(2, completion);
        label = 10;
        captured = text;
        result = format;
    }

    /**
     * Copies this job into a new instance bound to `self`, keeping the label. Each cast checks the
     * stored field types, so a mismatch surfaces as ClassCastException before any work. For labels
     * whose body needs the caller's scope or activity, `dispatcher` is written into the copy's
     * `result`.
     */
    @Override
    public final Continuation create(Object dispatcher, Continuation self) {
        switch (label) {
            case 0: return new TaskContinuation((RemoteProvider) result, (String) captured, self, label);
            case 1: return new TaskContinuation((ResourceHolder) result, (String) captured, self, label);
            // Label 2 keeps only the subscriber as input. The scope reaches the body solely
            // through `aux.result`, which case 2 of `invokeSuspend` reads to launch the
            // subscriber's child job.
            case 2: {
                TaskContinuation aux = new TaskContinuation((Subscriber) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            case 3: return new TaskContinuation((RequestTarget) result, (RequestBody) captured, self, label);
            // Label 4's body never reads `result`, but the scope is still stored, as for the other
            // single-input labels.
            case 4: {
                TaskContinuation aux = new TaskContinuation((CallableTask) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            case 5: {
                TaskContinuation aux = new TaskContinuation((LifecycleTask) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            case 6: {
                TaskContinuation aux = new TaskContinuation((BlockingTask) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            case 7: return new TaskContinuation((IntentHolder) result, (Intent) captured, self, label);
            case 8: return new TaskContinuation((NiagaraldClient) result, (ApiResponse) captured, self, label);
            case 9: return new TaskContinuation((NiagaraldClient) result, (UserData) captured, self, label);
            // This constructor sets label 10 itself, so no label argument is passed.
            case 10: return new TaskContinuation((String) captured, (DataFormat) result, self);
            case 11: return new TaskContinuation((File) result, (UserData) captured, self, label);
            case 12: return new TaskContinuation((NotificationEntry) result, (NotificationListener) captured, self, label);
            case 13: return new TaskContinuation((PermissionInfoLoader) result, (IconSource) captured, self, label);
            case 14: return new TaskContinuation((PermissionInfoLoader) result, (String) captured, self, label);
            case 15: return new TaskContinuation((ProductStore) result, (List) captured, self, label);
            case 16: return new TaskContinuation((IconCache) result, (IconRequest) captured, self, label);
            case 17: return new TaskContinuation((IconCache) result, (CacheRef) captured, self, label);
            case 18: {
                TaskContinuation aux = new TaskContinuation((BillingHolder) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            // Label 19 goes through its own constructor, which casts `captured` to ActionBase
            // again. The copy therefore holds the same block object as this instance.
            case 19: {
                TaskContinuation aux = new TaskContinuation((SuspendFunction) (ActionBase) captured, self);
                aux.result = dispatcher;
                return aux;
            }
            case 20: return new TaskContinuation((SyncService) result, (ServerConnectionException) captured, self, label);
            case 21: return new TaskContinuation((ShortcutIconLoader) result, (Context) captured, self, label);
            case 22: return new TaskContinuation((ShortcutLoader) result, (IconRequest) captured, self, label);
            case 23: return new TaskContinuation((ShortcutLoader) result, (ShortcutKey) captured, self, label);
            case 24: return new TaskContinuation((ShortcutHolder) result, (ShortcutFlags) captured, self, label);
            case 25: return new TaskContinuation((SearchHistory) result, (String) captured, self, label);
            // Label 26 needs the scope to launch one theme job per preset, so it is stored
            // alongside the activity.
            case 26: {
                TaskContinuation aux = new TaskContinuation((ThemesActivity) captured, self, label);
                aux.result = dispatcher;
                return aux;
            }
            case 27: return new TaskContinuation((ThemesActivity) result, (String) captured, self, label);
            case 28: return new TaskContinuation((ThemeStorage) result, (Set) captured, self, label);
            // The copy is given label 29 outright. For example, an instance labelled 40 yields a
            // copy labelled 29, and both reach the default case, which renders a drawable to a
            // bitmap.
            default: return new TaskContinuation((UserState) result, (Drawable) captured, self, 29);
        }
    }

    /**
     * Entry point used by the coroutine machinery: dispatcher is the scope, or for label 18 the
     * activity, and continuation is the completion. Every case first builds a fresh copy through
     * `create`, so this instance's fields are never overwritten. Some labels return the body's
     * value; the others discard it and return TaskResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object dispatcher, Object continuation) {
        switch (label) {
            case 0: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                // Returns whatever the provider query yields, so the caller receives the query
                // result directly.
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 1: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            // The body's return value is dropped. The caller only learns that the job finished,
            // through TaskResult.INSTANCE.
            case 2: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 3: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            // Label 4 returns the value of the interruptible call, or propagates its cancellation.
            case 4: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 5: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 6: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
                throw null;
            }

            case 7: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 8: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 9: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 10: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 11: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 12: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 13: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 14: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 15: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 16: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 17: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            // Only label 18 receives an activity instead of a scope. The copy stores it in
            // `result`, and case 18 looks up the activity's content view from there.
            case 18: {
                BaseActivity activity = (BaseActivity) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(activity, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            // Label 19 returns the wrapped block's result after waiting for it on this thread.
            case 19: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 20: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                TaskContinuation coroutine = (TaskContinuation) create(scope, (Continuation) continuation);
                coroutine.invokeSuspend(TaskResult.INSTANCE);
                return TaskResult.INSTANCE;
            }

            case 21: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 22: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 23: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 24: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 25: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 26: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 27: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            case 28: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }

            // Every label above 28 takes this path, which casts the dispatcher to
            // CoroutineScopeWrapper like the other scope-based cases.
            default: {
                CoroutineScopeWrapper scope = (CoroutineScopeWrapper) dispatcher;
                return ((TaskContinuation) create(scope, (Continuation) continuation)).invokeSuspend(TaskResult.INSTANCE);
            }
        }
    }

    /**
     * `obj` is the resume value. `ResultUtils.throwOnFailure(obj)` rethrows a failure carried in
     * it, so no body runs on a failed resume. Cases 14, 18, 23 and 26 read their fields first, so
     * a bad cast there shows up before the failure check. Anything thrown inside, checked or not,
     * leaves unchanged through `sneakyThrow`.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (label) {
                case 0: {
                    ResultUtils.throwOnFailure(obj);
                    RemoteProvider provider = (RemoteProvider) result;
                    String query = (String) captured;
                    // The provider query runs on whatever thread resumed this coroutine; its value
                    // is the job's result.
                    return provider.query(query);
                }

                case 1: {
                    ResultUtils.throwOnFailure(obj);
                    ResourceHolder holder = (ResourceHolder) result;
                    String resourceTitle = (String) captured;
                    // 0 stands for "no resource", which is also what getIdentifier returns when
                    // nothing matches. For example, "ic_mail" is looked up among
                    // holder.packageName's drawables, while "" or "3dots" skip the lookup and end
                    // with null.
                    int resId = 0;
                    if (resourceTitle.length() != 0
                        && !Character.isDigit(StringsKt.first(resourceTitle))) {
                        try {
                            // A lookup that throws is ignored, so resId stays 0 and the case
                            // returns null.
                            resId = holder.resources.getIdentifier(resourceTitle, "drawable", holder.packageName);
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    if (resId != 0) {
                        Resources resources = holder.resources;

                        try {
                            // Loads with a null theme. A NotFoundException falls through silently
                            // to the null return, while any other exception is reported first.
                            Drawable drawable = resources
                                .getDrawable(resId, null);
                            return drawable;
                        } catch (Resources.NotFoundException e) {
                            // fall through
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }

                    return null;
                }

                case 2: {
                    CoroutineScopeWrapper scope = (CoroutineScopeWrapper) result;
                    ResultUtils.throwOnFailure(obj);
                    Subscriber subscriber = (Subscriber) captured;
                    // Starts the subscriber's work as a child launch in the scope that `create`
                    // stored, and keeps the returned handle on the subscriber. This case returns
                    // as soon as the launch call returns.
                    subscriber.disposable = FlowBuilders.launch(scope, null, 0,
                        new SubscriberTask(subscriber, null, 1), 3);
                    return TaskResult.INSTANCE;
                }

                case 3: {
                    ResultUtils.throwOnFailure(obj);
                    RequestBody body = (RequestBody) captured;
                    // Builds a GET request whose `resources` field carries the given body, then
                    // enqueues the built response with the stored target. The handler receives the
                    // outcome; this job does not wait for it.
                    HttpRequest request = new HttpRequest();
                    request.resources = body;
                    request.method("GET", null);
                    ApiResponse response = request.build();
                    BatchRunner.enqueue((RequestTarget) result, response, new ResultHandler(22));
                    return TaskResult.INSTANCE;
                }

                case 4: {
                    ResultUtils.throwOnFailure(obj);
                    CallableTask task = (CallableTask) captured;
                    // kotlinx.coroutines' runInterruptible: the call is interrupted when the
                    // scope's job is cancelled, and the interruption reaches the caller as a
                    // CancellationException.
                    return InterruptibleKt.runInterruptible(EmptyCoroutineContext.INSTANCE, task::call, this);
                }

                case 5: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScopeWrapper scope = (CoroutineScopeWrapper) result;
                    LifecycleTask task = (LifecycleTask) captured;
                    LifecycleRegistry registry = task.observer;
                    // Lifecycle.State orders DESTROYED below INITIALIZED, so the else branch is
                    // reached only for a destroyed lifecycle. There the task is not registered and
                    // the scope's job is cancelled instead.
                    if (registry.getCurrentState().compareTo(State.INITIALIZED) >= 0) {
                        registry.addObserver(task);
                    } else {
                        // A scope context without a Job leaves nothing to cancel, and the case
                        // simply returns.
                        Job job = (Job) scope.getCoroutineContext().get(Job.Key);
                        if (job != null) {
                            job.cancel(null);
                        }
                    }

                    return TaskResult.INSTANCE;
                }

                case 6: {
                    ResultUtils.throwOnFailure(obj);
                    CoroutineScopeWrapper scope = (CoroutineScopeWrapper) result;
                    throw null;
                }

                case 7: {
                    ResultUtils.throwOnFailure(obj);
                    Context context = ((IntentHolder) result).context;
                    // Builds a button label from how the intent resolves. No activity gives the
                    // "okay" text; a resolution whose match is 0 gives "open app" with the generic
                    // email-app name; any other gives "open app" with the resolved activity's own
                    // label.
                    ResolveInfo resolveInfo = MathUtils.resolveActivity(context
                        .getPackageManager(), (Intent) captured, false);
                    return resolveInfo == null
                        ? context.getString(R.string.button_okay)
                        : (
                        resolveInfo.match == 0
                            ? context.getString(R.string.button_open_app,
                            context.getString(R.string.email_app))
                            : context.getString(R.string.button_open_app,
                            resolveInfo.loadLabel(context.getPackageManager()))
                    );
                }

                case 8: {
                    ResultUtils.throwOnFailure(obj);
                    // Same enqueue path as label 3, but the response is already built and the
                    // target is taken from the client.
                    BatchRunner.enqueue(((NiagaraldClient) result).requestTarget, (ApiResponse) captured, new ResultHandler(22));
                    return TaskResult.INSTANCE;
                }

                case 9: {
                    ResultUtils.throwOnFailure(obj);
                    // All the work is delegated to the client's static helper; the job only
                    // reports completion.
                    NiagaraldClient.applyUserData((NiagaraldClient) result, (UserData) captured);
                    return TaskResult.INSTANCE;
                }

                case 10: {
                    ResultUtils.throwOnFailure(obj);
                    UserDataCompanion companion = UserData.Companion;
                    String text = (String) captured;
                    DataFormat format = (DataFormat) result;
                    // `getClass()` on the companion only forces a null check; `parse` itself is
                    // static and receives the text and format.
                    companion.getClass();
                    return UserDataCompanion.parse(text, format);
                }

                case 11: {
                    ResultUtils.throwOnFailure(obj);

                    // Returns Boolean true only when the text is written and the stream closes.
                    // Opening, writing or closing with an IOException reports it and returns
                    // false. Any other throwable escapes through the outer catch.
                    try {
                        File file = (File) result;
                        String text = ((UserData) captured).payload.text;
                        Charset charset = Charsets.DEFAULT;

                        FileOutputStream stream = new FileOutputStream(file);
                        try {
                            StreamUtils.writeText(stream, text, charset);
                        } catch (Throwable failure) {
                            // On a write failure the stream is closed with the original failure
                            // attached, and the failure is rethrown. If it is an IOException it is
                            // reported and yields false; otherwise it propagates out of the case.
                            try {
                                throw failure;
                            } catch (Throwable rethrown) {
                                try {
                                    ErrorReporter.closeFinally(stream, failure);
                                    throw rethrown;
                                } catch (IOException e) {
                                    ErrorReporter.reportWithMessage(e, "Failed to write Niagarald user data");
                                    return false;
                                }
                            }
                        }

                        // Reached only on the success path. A failing close is still an
                        // IOException, so it also ends in the report and false.
                        stream.close();
                    } catch (IOException e) {
                        ErrorReporter.reportWithMessage(e, "Failed to write Niagarald user data");
                        return false;
                    }

                    return true;
                }

                case 12: {
                    ResultUtils.throwOnFailure(obj);
                    NotificationEntry entry = (NotificationEntry) result;
                    NotificationListener listener = (NotificationListener) captured;
                    // Both lazy values are resolved on every run, so the registry and settings
                    // come from the listener at the moment the notification is stored.
                    SessionState userRegistry = (SessionState) ((LazyValue) listener.userRegistry).getValue();
                    SettingsProvider settings =
                        (SettingsProvider) ((LazyValue) listener.settings).getValue();
                    StatusBarNotification statusBarNotification = entry.statusBarNotification;
                    UserSpec userSpec = entry.userSpec;
                    NotificationContent content = entry.content;
                    Notification notification = entry.notification;
                    // A missing rank stops the job with IllegalArgumentException before any row is
                    // built or written.
                    Integer number = entry.rank;
                    if (number == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }

                    NotificationRow row = null;
                    // A user id of -1 leaves `row` null, so notifications for a user unknown to
                    // the registry are skipped without error.
                    long userId = userRegistry.getUserId(userSpec.user);
                    if (userId != -1L) {
                        // Packs the entry's states into bit flags. For example, an ongoing,
                        // grouped notification with an image gives 1 | 2 | 8 = 11, and being
                        // bundled adds 256 for 267.
                        int flags = entry.isOngoing ? 1 : 0;
                        if (notification.getGroup() != null) {
                            flags |= 2;
                        }

                        // Bit 4096 of the notification's flags is tested only when
                        // BuildFlags.SUPPORTS_BUBBLES is set; otherwise flag 4 is never added.
                        if (BuildFlags.SUPPORTS_BUBBLES && (notification.flags & 4096) == 4096) {
                            flags |= 4;
                        }

                        if (content.hasImage) {
                            flags |= 8;
                        }

                        if (entry.isMuted) {
                            flags |= 32;
                        }

                        if (entry.isSnoozed) {
                            flags |= 16;
                        }

                        if (content.hasReply) {
                            flags |= 64;
                        }

                        if (entry.isPinned) {
                            flags |= 128;
                        }

                        int allFlags = entry.isBundled() ? flags | 256 : flags;
                        Long snoozeUntil = entry.snoozeUntil;

                        // The record's key number is the hashCode of the status-bar key. A missing
                        // snooze time is stored as 0, and the display mode comes from the current
                        // settings.
                        NotificationRecord record = new NotificationRecord(
                            0, statusBarNotification.getKey().hashCode(), 0L, statusBarNotification.getPostTime(),
                            notification.when,
                            snoozeUntil != null ? snoozeUntil.longValue() : 0L,
                            ((SettingsStore) settings).displayMode,
                            content.color, content.priority, number,
                            entry.category, allFlags
                        );
                        CharSequence title = content.title;
                        // A null title is stored as null rather than the string "null"; the user
                        // id comes from the registry lookup above.
                        NotificationDetails details = new NotificationDetails(0L, userId, userSpec.packageName,
                            entry.getSortKey(), content.channelId, title != null ? title.toString() : null);
                        row = new NotificationRow(record, details);
                    }

                    if (row != null) {
                        try {
                            NotificationDao dao = ((Database) ((LazyValue) listener.database).getValue()).notificationDao();
                            // The row is passed to the notification DAO through the database
                            // helper. An SQLException is reported and swallowed, so the job still
                            // completes with TaskResult.INSTANCE.
                            ErrorReporter.runOnDatabase(dao.db, false, true, new DaoAction(12, dao, row));
                        } catch (SQLException e) {
                            ErrorReporter.report(e);
                        }
                    }

                    return TaskResult.INSTANCE;
                }

                case 13: {
                    ResultUtils.throwOnFailure(obj);
                    // The icon provider is resolved on each call, and the given source is rendered
                    // with fixed options.
                    return SqlMigration.renderIcon(
                        ((ComponentProvider) ((PermissionInfoLoader) result).iconProvider).get(),
                        (IconSource) captured, null, false, 6
                    );
                }

                case 14: {
                    PermissionInfoLoader loader = (PermissionInfoLoader) result;
                    ResultUtils.throwOnFailure(obj);

                    PackageItemInfo packageItemInfo;
                    try {
                        PackageManager packageManager = loader.packageManager;
                        // Looks up the permission group by name. An unknown group returns a label
                        // of "???" with no icon instead of failing.
                        packageItemInfo = packageManager
                            .getPermissionGroupInfo((String) captured, PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        return new PermissionGroupLabel(null, "???");
                    }

                    // Label and icon both come from the loader's own PackageManager, the same one
                    // used for the lookup.
                    CharSequence sequence = packageItemInfo.loadLabel(loader.packageManager);
                    Drawable drawable = packageItemInfo.loadIcon(loader.packageManager);
                    return new PermissionGroupLabel(drawable, sequence);
                }

                case 15: {
                    ResultUtils.throwOnFailure(obj);
                    ProductStore store = (ProductStore) result;
                    List products = (List) captured;
                    // The mapped products replace the store's list before any listener runs, so a
                    // listener that reads the store already sees the new list. Listeners
                    // themselves receive the unmapped list that was passed in.
                    store.products = store.mapProducts(products);

                    // listeners are notified from last to first
                    ArrayList listeners = store.listenerRegistry.items;
                    // Walks the live listener list by index from size - 1 down to 0. An empty list
                    // skips the loop.
                    if (!listeners.isEmpty()) {
                        for (int index = listeners.size() - 1; index >= 0; --index) {
                            ProductListener listener = (ProductListener) listeners.get(index);
                            listener.onProductsChanged(products);
                        }
                    }

                    return TaskResult.INSTANCE;
                }

                case 16: {
                    ResultUtils.throwOnFailure(obj);
                    ShortcutRepository repository = ((IconCache) result).repository;
                    IconRequest request = (IconRequest) captured;
                    // The query result is returned as is.
                    return ((ShortcutRepositoryImpl) repository).query(request);
                }

                case 17: {
                    ResultUtils.throwOnFailure(obj);
                    // Loads the cached entry from the cache's storage with a fixed mode argument;
                    // the value goes straight to the caller.
                    return CacheLoader.load(((IconCache) result).storage, (CacheRef) captured,
                        6);
                }

                case 18: {
                    HostActivity activity = (BaseActivity) result;
                    ResultUtils.throwOnFailure(obj);
                    BillingWrapper billing = (BillingWrapper) ((BillingHolder) captured).billing;
                    // The category id list holds only the value 2. It is copied into an ArrayList
                    // because `putIntegerArrayList` requires that type.
                    HashSet<Integer> categorySet = new HashSet<>();
                    categorySet.add(2);
                    List<Integer> categoryIds = Collections.unmodifiableList(new ArrayList<>(categorySet));
                    ArrayList<Integer> categoryIdList = new ArrayList<>(categoryIds);
                    PlayBillingClient client = billing.client;
                    ResultListener resultListener = new ResultListener(9);
                    // In-app messages are requested only when the client is ready and supports
                    // them.
                    boolean ready = client.isReady();
                    Handler uiHandler = client.uiHandler;
                    if (!ready) {
                        int level = BillingLogger.LEVEL;
                        Log.isLoggable("BillingClient", 5);
                        BillingResult outcome = BillingResults.OUTCOME;
                    } else if (!client.supportsInAppMessages) {
                        int level = BillingLogger.LEVEL;
                        Log.isLoggable("BillingClient", 5);
                        BillingResult outcome = BillingResults.OUTCOME;
                    } else {
                        // The bundle carries the content view's window token and its on-screen
                        // bounds, plus the library version and the category ids.
                        View view = activity.findViewById(android.R.id.content);
                        IBinder windowToken = view.getWindowToken();
                        Rect rect = new Rect();
                        view.getGlobalVisibleRect(rect);
                        Bundle bundle = new Bundle();
                        bundle.putBinder("KEY_WINDOW_TOKEN", windowToken);
                        bundle.putInt("KEY_DIMEN_LEFT", rect.left);
                        bundle.putInt("KEY_DIMEN_TOP", rect.top);
                        bundle.putInt("KEY_DIMEN_RIGHT", rect.right);
                        bundle.putInt("KEY_DIMEN_BOTTOM", rect.bottom);
                        bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                        bundle.putIntegerArrayList("KEY_CATEGORY_IDS", categoryIdList);
                        ResultReceiverWrapper receiver = new ResultReceiverWrapper(uiHandler, resultListener, 1);
                        // The request runs on the client's executor with a 5000 ms timeout. The
                        // result receiver delivers the outcome to the listener on the UI handler.
                        PlayBillingClient.submit(new InAppMessageCall(client, bundle, activity,
                                receiver), 5000L, null, uiHandler,
                                client.getExecutor());
                        BillingResult outcome = BillingResults.OUTCOME;
                    }

                    return TaskResult.INSTANCE;
                }

                case 19: {
                    ResultUtils.throwOnFailure(obj);
                    ActionBase block = (ActionBase) captured;
                    // The block runs once on the default dispatcher; an interrupted wait is
                    // retried, so the caller only returns with the block's result.
                    Deferred completable = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (SuspendFunction) block);
                    // An interrupted wait does not end the loop. `runBlocking` is entered again on
                    // the same Deferred, so the block itself is never restarted.
                    while (true) {
                        try {
                            // `runBlocking` holds this thread until `await` finishes; a failure of
                            // the block is rethrown from `await` and leaves the case.
                            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> completable.await(continuation));
                        } catch (InterruptedException unused) {
                            continue;
                        }
                    }
                }

                case 20: {
                    ResultUtils.throwOnFailure(obj);
                    // Reports the connection error to the service's callback with a null result.
                    SyncCallback callback = ((SyncService) result).callback;
                    ServerConnectionException error = (ServerConnectionException) captured;
                    ((SyncCallbackImpl) callback).onResult(null, error);
                    return TaskResult.INSTANCE;
                }

                case 21: {
                    ResultUtils.throwOnFailure(obj);
                    ShortcutIconLoader loader = (ShortcutIconLoader) result;
                    SesameShortcut shortcut = loader.shortcut;
                    // "quickSearch" shortcuts first try an icon stored in the database, and
                    // "suggestion" shortcuts get suggestion icons built for the context. Every
                    // other type, and any quickSearch miss, takes the generic path below.
                    switch (shortcut.type) {
                        case "quickSearch": {
                            String packageName = shortcut.packageName;
                            Object icon = null;
                            if (packageName != null) {
                                String componentName = shortcut.componentName;
                                ComponentName name;
                                String className;
                                // The class name is known only when componentName parses as a
                                // flattened ComponentName; otherwise the lookup is by package
                                // alone.
                                if (componentName != null
                                    && (name = ComponentName.unflattenFromString(componentName)) != null) {
                                    className = name.getClassName();
                                } else {
                                    className = null;
                                }

                                IconDao iconDao = loader.database.iconDao();
                                long serialNumber = loader.user.serialNumber;
                                // Queries first by user serial, package and class. For example, a
                                // miss on package plus class retries by package only. When the
                                // class is already null the first query was package-only, so no
                                // retry is made.
                                byte[] stored = (byte[]) ErrorReporter.runOnDatabase(iconDao.db, true, false,
                                    new QueryAction(1, serialNumber, packageName, className));
                                byte[] bytes = null;
                                if (stored == null) {
                                    if (className != null) {
                                        bytes = (byte[]) ErrorReporter.runOnDatabase(iconDao.db,
                                            true, false, new QueryAction(1, serialNumber, packageName, null)
                                        );
                                    }
                                } else {
                                    bytes = stored;
                                }

                                // Empty bytes, or bytes that BitmapFactory cannot decode, leave
                                // `icon` null, and the shortcut falls back to the generic path.
                                if (bytes != null && bytes.length != 0) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                                    } catch (IllegalArgumentException e) {
                                        // ignore
                                    }

                                    if (bitmap != null) {
                                        icon = new BitmapHolder(bitmap);
                                    }
                                }
                            }

                            if (icon != null) {
                                return icon;
                            }
                            break;
                        }
                        case "suggestion": {
                            SuggestionIconsCompanion companion = SuggestionIcons.Companion;
                            Context context = (Context) captured;
                            companion.getClass();
                            return SuggestionIconsCompanion.create(context);
                        }
                        default:
                            break;
                    }

                    // Generic path: resolve a drawable from the shortcut's icon URI, label and
                    // package, then build the icon for the profile's user with the current shape
                    // setting.
                    Drawable drawable = loader.iconResolver.resolve(shortcut.iconUri, shortcut.plainLabel, shortcut.packageName);
                    IconFactory factory = ((ComponentProvider) loader.iconFactoryProvider).get();
                    UserHandle userHandle = loader.profile.userHandle;
                    boolean shapeIcons = ((IconSettings) loader.iconSettings).shapeIcons;
                    return ((IconFactoryImpl) factory).createIcon(drawable, userHandle, shapeIcons);
                }

                case 22: {
                    ResultUtils.throwOnFailure(obj);
                    // Loads the cache entry through the shortcut loader with a fixed mode
                    // argument.
                    return CacheLoader.load((ShortcutLoader) result, (CacheRef) (IconRequest) captured,
                        4);
                }

                case 23: {
                    ShortcutLoader loader = (ShortcutLoader) result;
                    ShortcutKey key = (ShortcutKey) captured;
                    ResultUtils.throwOnFailure(obj);
                    CacheEntry entry;
                    // Looks up the cached shortcut by package, shortcut id and user serial. A
                    // database error becomes a ShortcutCreationException with code 1 that wraps
                    // the cause.
                    try {
                        AppDatabase appDatabase = loader.shortcutDao;
                        String packageName = ShortcutCompat.getPackageName(key.shortcutInfo);
                        String shortcutId = ShortcutCompat.getId(key.shortcutInfo);
                        long userSerial = key.getUserSerial();
                        entry = (CacheEntry) ErrorReporter.runOnDatabase(appDatabase.db, true, false,
                            new QueryAction(packageName, shortcutId, userSerial, appDatabase, 6));
                    } catch (SQLException e) {
                        throw new ShortcutCreationException((String) null, e, 1);
                    }

                    // A missing entry raises "Shortcut not found" with code 2. A found entry is
                    // turned into a shortcut by the loader's factory.
                    if (entry == null) {
                        throw new ShortcutCreationException("Shortcut not found", null, 2);
                    } else {
                        CacheItem cacheItem = loader.shortcutFactory;
                        return cacheItem.toShortcut(entry);
                    }
                }

                case 24: {
                    ResultUtils.throwOnFailure(obj);
                    ShortcutRepository repository = ((ShortcutHolder) result).repository;
                    ShortcutFlags flags = (ShortcutFlags) captured;
                    // Passes the flags with a null second argument and returns the repository's
                    // answer.
                    return ((ShortcutRepositoryImpl) repository).find(flags, null);
                }

                case 25: {
                    ResultUtils.throwOnFailure(obj);
                    SearchHistory history = (SearchHistory) result;
                    String query = (String) captured;

                    try {
                        // Inserts the query and returns its row id as a Long. An SQLException is
                        // reported and null is returned, so callers tell a failed insert by null.
                        long rowId = ((Number) ErrorReporter.runOnDatabase(history.dao.db, true, false,
                            new InsertAction(query, 0))).longValue();
                        return new Long(rowId);
                    } catch (SQLException e) {
                        ErrorReporter.report(e);
                        return null;
                    }
                }

                case 26: {
                    CoroutineScopeWrapper scope = (CoroutineScopeWrapper) result;
                    ResultUtils.throwOnFailure(obj);
                    ThemePresetsCompanion companion = ThemePresets.Companion;
                    ThemesActivity activity = (ThemesActivity) captured;
                    ThemeConfig config = activity.getViewModel().themeConfig;
                    ThemeConfig themeConfig = config == null ? null : config;
                    companion.getClass();
                    // Launches one theme-loading child in the stored scope for each preset, in
                    // list order. The list of job handles is returned without waiting for any of
                    // them.
                    ArrayList presets = ThemePresetsCompanion.list(themeConfig);
                    // Capacity is the preset count, because an ArrayList is a Collection; the 10
                    // is only a fallback size for non-collections.
                    ArrayList jobs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10));
                    int size = presets.size();
                    int index = 0;

                    while (index < size) {
                        Object item = presets.get(index);
                        index++;
                        IconRequest preset = (IconRequest) item;
                        jobs.add(FlowBuilders.launch(scope, null, 0, new ThemeLoadTask(preset, activity, null, 21), 3));
                    }

                    return jobs;
                }

                case 27: {
                    ResultUtils.throwOnFailure(obj);
                    // No current theme means there is nothing to search, so the result is null.
                    ThemeState value = (ThemeState) ((ThemeComponent) ThemeServices
                        .from((ThemesActivity) result))
                        .themeManager.currentTheme.getValue();
                    if (value == null) {
                        return null;
                    } else {
                        String text = (String) captured;
                        ThemeCatalog catalog = value.catalog;
                        // Hashes the text with SHA-256 and hex-encodes the 32 digest bytes into 64
                        // characters, high nibble first. A checked NoSuchAlgorithmException from
                        // getInstance would leave through `sneakyThrow`.
                        byte[] bytes = text.getBytes(Charsets.DEFAULT);
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(bytes, 0, bytes.length);
                        byte[] digestBytes = digest.digest();
                        char[] hex = new char[digestBytes.length * 2];
                        int length = digestBytes.length;

                        int idx;
                        byte b;
                        int octet;
                        for (idx = 0; idx < length; ++idx) {
                            b = digestBytes[idx];
                            // `>>` sign-extends, so the mask keeps the index in 0 to 15. For
                            // example, byte -89 gives (-89 >> 4) & 15 = 10 for the high digit and
                            // -89 & 15 = 7 for the low one.
                            octet = b >> 4 & 15;
                            byte high = (byte) octet;
                            hex[idx * 2] = AppUtils.HEX_DIGITS[high];
                            int octet2 = b & 15;
                            byte low = (byte) octet2;
                            hex[idx * 2 + 1] = AppUtils.HEX_DIGITS[low];
                        }
                        // The hex string is the catalog key. A miss returns null, and a hit is
                        // wrapped in a ThemeResult.
                        ThemeEntry entry = catalog.findByHash(new String(hex));
                        if (entry != null) {
                            ThemeResult themeResult = new ThemeResult(entry);
                            return themeResult;
                        } else {
                            return null;
                        }
                    }
                }

                case 28: {
                    ResultUtils.throwOnFailure(obj);
                    Object outcome = TaskResult.INSTANCE;

                    try {
                        // Deletes every regular file in the theme directory whose name is not in
                        // the kept set; subdirectories are left alone. A null listing, meaning the
                        // directory could not be listed, makes the job return null.
                        File[] files = ((ThemeStorage) result).themeDir.listFiles();
                        if (files != null) {
                            Set keptNames = (Set) captured;
                            int index = 0;
                            int length = files.length;

                            while (index < length) {
                                File file = files[index];
                                ++index;
                                if (file.isFile() && !keptNames.contains(file.getName())) {
                                    file.delete();
                                }
                            }
                        } else {
                            // Null tells the caller that the directory could not be listed, unlike
                            // the TaskResult.INSTANCE returned after a sweep.
                            outcome = null;
                        }
                    } catch (SecurityException e) {
                        // Cannot read internal theme files
                        ErrorReporter.report(e);
                    }

                    return outcome;
                }

                default: {
                    ResultUtils.throwOnFailure(obj);
                    // Renders the drawable with the user state's icon provider, then converts the
                    // result to a bitmap with fixed arguments.
                    return BitmapUtils.toBitmap(SqlMigration.renderIcon(((ComponentProvider) ((UserState) result).iconProvider)
                        .get(), (Drawable) captured, null, false, 6), 0, 3);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows every failure unchanged, checked ones included, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs task on the calling thread until it returns, invoked with scope, or with a scope over
     * the running coroutine when scope is null.
     */
    public static Object run(Object scope, TaskContinuation task) {
        // Blocks the calling thread until the task's `invoke` returns. With a null scope, the task
        // receives a scope built from the runBlocking coroutine's own context.
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (running, continuation) ->
                task.invoke(scope != null ? scope : new CoroutineScopeWrapper(running.getCoroutineContext()), continuation));
        } catch (InterruptedException e) {
            // An interrupted wait is rethrown as the original InterruptedException, with no
            // wrapping.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is.
        // The RuntimeException return type only lets callers write `throw sneakyThrow(...)`; the
        // method never returns.
        throw (T) thrown;
    }
}
