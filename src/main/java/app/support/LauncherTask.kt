/*
 * Runs fifteen suspend bodies through one class, and the int label picks which body runs. create
 * copies the three arguments into a fresh task with the same label and, for labels 4, 9 and 10,
 * stores the receiver value as arg0. invoke always builds such a task for the given continuation
 * and at once runs invokeSuspend(Unit) on it. Every body first rethrows a failed result, then
 * casts arg0 to arg2 to the types its label expects. The bodies write a bitmap and a list to the
 * database, build icons, start a review prompt, look up package labels, shortcuts and icon-pack
 * drawables, reuse or launch a job, and set quiet mode on profiles.
 */
package app.support

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.UserHandle
import android.os.UserManager
import android.view.View
import android.view.ViewGroup

import dralalio.launcher.R
import dralalio.launcher.item_info.SetQuietModeException

import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.function.Supplier

import kotlin.coroutines.Continuation
import app.support.SuspendBlock as ActionBase

import kotlinx.coroutines.Job

/** A job that runs deferred work, and the function that takes a lookup's result. */
private typealias PendingJob = Job
/**
 * PendingJob and PendingJobImpl both alias Job, so the cast in label 10 only changes the static
 * type and cannot fail on a non-null job.
 */
private typealias PendingJobImpl = Job
private typealias ResultConsumer = (LookupResult) -> Any?

/**
 * Several coroutine bodies merged into one class; [label] selects the body that runs.
 */
class LauncherTask(
    @JvmField var arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    completion: Continuation<Any?>?,
    @JvmField val label: Int,
) : ActionBase(2, completion), BinaryFunction {

    // Leaves arg0 null; create fills it with the receiver value afterwards for labels 4, 9 and 10.
    constructor(p0: Any?, p1: Any?, completion: Continuation<Any?>?, label: Int) : this(null, p0, p1, completion, label)

    // Casts the stored arguments back to their label's types, so a task built with the wrong
    // argument types fails here with a ClassCastException. Any label outside 0 to 13 yields a
    // label-14 task. Except for labels 4, 9 and 10, the receiver value is dropped.
    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> {
        when (label) {
            0 -> return LauncherTask(arg0 as BitmapHolder, arg1 as ProviderRef, arg2 as CacheRef, completion as Continuation<Any?>, 0)

            1 -> return LauncherTask(arg0 as ArrayList<*>, arg1 as ItemRepository, arg2 as ItemBatch, completion as Continuation<Any?>, 1)

            2 -> return LauncherTask(arg0 as Collection<*>, arg1 as Path, arg2 as IconRequest, completion as Continuation<Any?>, 2)

            3 -> return LauncherTask(arg0 as ThemeStore, arg1 as String, arg2 as String, completion as Continuation<Any?>, 3)

            // The receiver value becomes arg0 of the new task.
            4 -> {
                val task = LauncherTask(arg1 as PromptRequest, arg2 as DeferredValue, completion as Continuation<Any?>, 4)
                task.arg0 = value
                return task
            }

            5 -> return LauncherTask(arg0 as LayoutState, arg1 as IconSpec, arg2 as Path, completion as Continuation<Any?>, 5)

            6 -> return LauncherTask(arg0 as PackageQuery, arg1 as String, arg2 as PackageManager, completion as Continuation<Any?>, 6)

            7 -> return LauncherTask(arg0 as ShortcutHolder, arg1 as ShortcutFlags, arg2 as ItemBatch, completion as Continuation<Any?>, 7)

            8 -> return LauncherTask(arg0 as ShortcutHolder, arg1 as UserSpec, arg2 as String, completion as Continuation<Any?>, 8)

            9 -> {
                val task = LauncherTask(arg1 as AnimationSpec, arg2 as ScaleHolder, completion as Continuation<Any?>, 9)
                task.arg0 = value
                return task
            }

            10 -> {
                val task = LauncherTask(arg1 as DeferredState, arg2 as DeferredSpec, completion as Continuation<Any?>, 10)
                task.arg0 = value
                return task
            }

            11 -> return LauncherTask(arg0 as ComponentState, arg1 as String, arg2 as ComponentName?, completion as Continuation<Any?>, 11)

            12 -> return LauncherTask(arg0 as UserState, arg1 as String, arg2 as UserHandle, completion as Continuation<Any?>, 12)

            13 -> return LauncherTask(arg0 as QuietModeState, arg1 as QuietModeFlag, arg2 as Boolean?, completion as Continuation<Any?>, 13)

            else -> return LauncherTask(arg0 as RequestSource, arg1 as ResultHolder, arg2 as ResultConsumer, completion as Continuation<Any?>, 14)
        }
    }

    // p1 is the receiver and p2 the continuation. Labels 0, 1, 3, 4, 9 and 13 discard what
    // invokeSuspend returns and give back Unit. The other labels return the body's own result,
    // which can be a list, a drawable, null, a job or the consumer's value.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (label) {
            0 -> {
                val scope = p1 as TaskScope
                val task = create(p2 as Continuation<*>, scope) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            1 -> {
                val scope = p1 as TaskScope
                val task = create(p2 as Continuation<*>, scope) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            2 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            3 -> {
                val scope = p1 as TaskScope
                val task = create(p2 as Continuation<*>, scope) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            4 -> {
                val activity = p1 as HostActivity
                val task = create(p2 as Continuation<*>, activity) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            5 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            6 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            7 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            8 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            9 -> {
                val bounds = p1 as LayoutBounds
                val task = create(p2 as Continuation<*>, bounds) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            10 -> return (create(p2 as Continuation<*>, p1 as PendingJob?) as LauncherTask).invokeSuspend(Unit)

            11 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            12 -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)

            13 -> {
                val scope = p1 as TaskScope
                val task = create(p2 as Continuation<*>, scope) as LauncherTask
                val unit = Unit
                task.invokeSuspend(unit)
                return unit
            }

            else -> return (create(p2 as Continuation<*>, p1 as TaskScope) as LauncherTask).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val bitmap = (arg0 as BitmapHolder).bitmap
                var bytes: ByteArray? = null
                try {
                    // The capacity of four bytes per pixel is only a starting size for the stream,
                    // which grows as needed; a 48 by 48 bitmap starts at 9216 bytes.
                    val byteArrayOutputStream = ByteArrayOutputStream(bitmap.width * bitmap.height * 4)
                    // PNG is lossless, so the compressed bytes keep every pixel.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    byteArrayOutputStream.flush()
                    byteArrayOutputStream.close()
                    bytes = byteArrayOutputStream.toByteArray()
                } catch (e: IOException) {
                    ErrorLog.report(e, "Could not write bitmap")
                }
                // bytes stays null when compression threw, and then nothing is written to the
                // database.
                bytes?.let {
                    val store = arg1 as ProviderRef
                    val cacheRef = arg2 as CacheRef
                    try {
                        val provider = store.provider
                        val size = cacheRef.size.value
                        // The bytes and the cache size are written inside a transaction. A
                        // SQLException is logged and not rethrown, so the body still returns Unit.
                        ErrorLog.runInTransaction(provider.database, false, true, WriteBitmapTask(it, size, 0))
                    } catch (e: SQLException) {
                        ErrorLog.logError(e)
                    }
                }
                return Unit
            }

            1 -> {
                ResultUtils.throwOnFailure(result)
                val list = arg0 as ArrayList<*>
                val repository = arg1 as ItemRepository
                val itemBatch = arg2 as ItemBatch
                try {
                    // Every element must pass ListHelpers.filter. For example, a list of 3 whose
                    // filter keeps 2 throws before anything is written, and this
                    // IllegalArgumentException escapes to the caller because only SQLException is
                    // caught.
                    if (ListHelpers.filter(list).size != list.size) {
                        throw IllegalArgumentException("Failed requirement.")
                    }
                    val dao = repository.batch
                    val offset = itemBatch.offset
                    val capacity = itemBatch.capacity
                    // The list is written with the batch's offset and capacity inside one
                    // transaction run on the DAO's provider.
                    ErrorLog.runInTransaction(dao.provider, false, true, WriteListTask(dao, offset, capacity, list))
                } catch (e: SQLException) {
                    ErrorLog.logError(e)
                }
                return Unit
            }

            2 -> {
                ResultUtils.throwOnFailure(result)
                val data = arg0 as Collection<*>
                val path = arg1 as Path
                val request = arg2 as IconRequest
                // Gets one ComponentEntry for each input item, in iteration order.
                val arrayList = ArrayList<ComponentEntry>(CollectionHelpers.sizeOrDefault(data, 10))
                for (item in data) {
                    // Each item must convert to an AdaptiveIconDrawable. Its background and
                    // foreground layers are rebuilt into a new icon that uses the shared path and
                    // the caller's request.
                    val drawable: AdaptiveIconDrawable = AndroidCompat.castToAdaptiveIcon(item)
                    val icon = IconFactory.toAdaptiveIcon(request, LayeredIconSpec(AndroidCompat.background(drawable), AndroidCompat.foreground(drawable), true, path), null, false, 2)
                    arrayList.add(ComponentEntry(icon))
                }
                return arrayList
            }

            3 -> {
                ResultUtils.throwOnFailure(result)
                // Passes the two strings and the fixed value 20 to MessageHelper.log with the
                // theme store.
                MessageHelper.log(arg0 as ThemeStore, TextSpec(20, arg1 as String, arg2 as String))
                return Unit
            }

            4 -> {
                // arg0 holds the receiver that create stored, which is the activity that launches
                // the dialog.
                val activity: Activity = arg0 as HostActivity
                ResultUtils.throwOnFailure(result)
                val request = arg1 as PromptRequest
                val wrapper = (request.source as Lazy<*>).value as ReviewLauncher
                // The deferred value must already hold its result; it is read here without
                // suspending.
                val info = (arg2 as DeferredValue).result() as DialogInfo
                val state = info as DialogState
                // Either completes right away or shows the review dialog through Play Core's wrapper activity.
                if (state.flag) {
                    Tasks.forResult(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", state.intent)
                    // Passes the activity's current system UI visibility flags along, so the
                    // wrapper activity gets the same window flags.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val callback = DialogResultCallback()
                    val handler: Handler = wrapper.handler
                    // The dialog's result comes back through a receiver that posts
                    // DialogResultCallback on the launcher's handler. In the other branch, the
                    // task from Tasks.forResult is made but not used.
                    intent.putExtra("result_receiver", ResultReceiverWrapper(handler, callback, 2))
                    activity.startActivity(intent)
                }
                // The timestamp is stored in both branches, so a prompt that completes right away
                // also counts as shown; apply() writes it asynchronously.
                val currentTimeMillis = System.currentTimeMillis()
                val editor: SharedPreferences.Editor = request.prefs.edit()
                editor.putLong("dralalio.launcher.key.LAST_RATE_PROMPT_SHOWN_DATE", currentTimeMillis)
                editor.apply()
                // Called after the timestamp is stored, with the request's context and the
                // "rate_prompt_requested" key.
                MessageHelper.clearDefaultLocales(request.context, "rate_prompt_requested")
                return Unit
            }

            5 -> {
                ResultUtils.throwOnFailure(result)
                val layoutState = arg0 as LayoutState
                val resolver = layoutState.iconResolver
                val context: Context = layoutState.context
                val spec = arg1 as IconSpec
                val path = arg2 as Path
                // The main icon is built from the spec's resource with the supplier's current
                // value and the given path.
                val adaptiveIcon: Drawable = IconFactory.toAdaptiveIcon((resolver as Supplier<*>).get(), LayeredIconSpec(context.getDrawable(spec.resId), null, false, path), null, false, 6)
                val badgeResId = spec.badgeResId
                // A badge id of 0 means no badge, because Android never assigns resource id 0. For
                // example, badgeResId 0 returns the plain icon, while a nonzero id returns an
                // OverlayIcon of the icon plus a badge built the same way.
                return if (badgeResId != 0) {
                    OverlayIcon(adaptiveIcon, IconFactory.toAdaptiveIcon((resolver as Supplier<*>).get(), LayeredIconSpec(context.getDrawable(badgeResId), null, false, path), null, false, 6))
                } else {
                    adaptiveIcon
                }
            }

            6 -> {
                ResultUtils.throwOnFailure(result)
                val query = arg0 as PackageQuery
                val packageName = arg1 as String
                val manager = arg2 as PackageManager
                // The result is null when the package info is missing, when it has no application
                // info, or when its label is empty.
                val packageInfo: PackageInfo? = AttrResolver.getPackageInfo(manager, packageName)
                if (packageInfo != null) {
                    val applicationInfo: PackageItemInfo? = packageInfo.applicationInfo
                    if (applicationInfo != null) {
                        var sequence: CharSequence? = applicationInfo.loadLabel(manager)
                        // An empty label is treated like no label, so the let below returns null.
                        if (sequence!!.length == 0) {
                            sequence = null
                        }

                        return sequence?.let {
                            // The installed flag comes from the package info. The fourth value is
                            // false only for the single package name compared here.
                            IconResult(
                                packageName,
                                it.toString(),
                                CommonUtils.isInstalled(packageInfo),
                                !(packageName == "ginlemon.iconpackstudio.exported"),
                                false,
                                false,
                            )
                        }
                    }
                }
                return null
            }

            7 -> {
                ResultUtils.throwOnFailure(result)
                // Delegates the shortcut query with the flags and batch to the holder's
                // repository.
                return ((arg0 as ShortcutHolder).repository as ItemRepository).query(arg1 as ShortcutFlags, arg2 as ItemBatch)
            }

            8 -> {
                ResultUtils.throwOnFailure(result)
                val query = (arg0 as ShortcutHolder).query
                val userSpec = arg1 as UserSpec
                val shortcutId = arg2 as String
                val holder = query as ResultCallbackHolder
                // A spec without a user gives null without any lookup.
                val entry = userSpec.user?.let {
                    // Asks for the one shortcut id under the spec's package and user, and takes
                    // the first entry of the result.
                    ListHelpers.first(
                        ResultCallbackHolder.build(
                            holder,
                            holder.handler,
                            userSpec.packageName,
                            it,
                            Collections.singletonList(shortcutId),
                            8,
                        ),
                    ) as ShortcutEntry?
                }
                // The result is the entry's label, or null when there is no entry.
                return entry?.label()
            }

            9 -> {
                // arg0 is the receiver stored by create and supplies the size and offsets applied
                // to the view.
                val bounds = arg0 as LayoutBounds
                ResultUtils.throwOnFailure(result)
                val spec = arg1 as AnimationSpec
                val scaleValue: Float? = (arg2 as ScaleHolder).scale.value
                // A missing scale leaves the padding unscaled at a factor of 1.0.
                val factor = scaleValue?.toFloat() ?: 1.0f
                val sink = spec.sink
                val context = spec.context
                val view: View = spec.view
                // With more than one item, the view starts at zero scale on both axes.
                if (spec.count > 1) {
                    view.scaleX = 0.0f
                    view.scaleY = 0.0f
                }
                // A view without layout params throws here, before any size is set.
                val layoutParams: ViewGroup.LayoutParams = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                val width = bounds.width
                val top = bounds.top
                val height = bounds.height
                layoutParams.width = width
                layoutParams.height = height
                view.layoutParams = layoutParams
                view.translationY = bounds.translationY
                // The top padding is used only when the count is positive.
                val topPadding: Int = if (spec.count > 0) top else 0
                val count = spec.count
                val minSpec = sink.min
                val maxSpec = sink.max
                // The second padding value is 0 once count reaches min.value minus 1, and top
                // otherwise. With min.value 4, a count of 3 gives 0 and a count of 2 gives top.
                ResultUtils.setPadding(view, topPadding, if (count >= minSpec.value - 1) 0 else top, null, null)
                view.invalidateOutline()
                val pair = maxSpec as SpecPair
                val first = pair.first
                val firstHeight = first.height
                // The computed top padding is first clamped between the two dimension bounds, then
                // multiplied by the scale factor and passed through CommonUtils.clamp.
                val scaledPadding = CommonUtils.clamp(AttrResolver.clampInt(SpecPair.topPadding(context, height, firstHeight), ComparisonUtils.dimen(context, R.dimen.favorites_top_padding_min_default), ComparisonUtils.dimen(context, R.dimen.home_screen_top_padding_max)) * factor)
                val minPadding = ComparisonUtils.dimen(context, R.dimen.favorites_top_padding_min)
                // This is the space left once the taller of the two values and the first entry's
                // height are subtracted. For example, height 2000, values 300 and 400, and first
                // height 200 leave 1400.
                val available = height - Math.max(pair.first.value, pair.second.value) - first.height
                // The upper bound is raised to minPadding when the space left is smaller, so
                // clampInt never gets an upper bound below its lower one.
                ResultUtils.setHeight(spec.target, AttrResolver.clampInt(scaledPadding, minPadding, if (available < minPadding) minPadding else available))
                return Unit
            }

            10 -> {
                var job = arg0 as PendingJob?
                ResultUtils.throwOnFailure(result)
                // A live job is reused as is. Only a missing or cancelled job causes new
                // DeferredWork to be launched in the state's scope.
                if (job == null || (job as PendingJobImpl).isCancelled) {
                    val state = arg1 as DeferredState
                    job = TaskLauncher.launch(state.scope, null, DeferredWork(state, arg2 as DeferredSpec, null, 20), 3)
                }
                // Either the reused job or the new one is returned.
                return job
            }

            11 -> {
                ResultUtils.throwOnFailure(result)
                val iconPack = (arg0 as ComponentState).state.pack
                val drawableName = arg1 as String
                val name = arg2 as ComponentName?
                val packageName = name?.packageName
                val className = name?.className
                var identifier: Int = 0
                // An empty name, or one whose first character is a digit, skips the lookup, so
                // "123abc" yields null.
                if (drawableName.isNotEmpty() && !Character.isDigit(StringHelpers.firstChar(drawableName))) {
                    try {
                        // getIdentifier returns 0 when the icon pack has no drawable of that name,
                        // and any exception is also mapped to 0.
                        identifier = iconPack.resources.getIdentifier(drawableName, "drawable", iconPack.packageName)
                    } catch (e: Exception) {
                        identifier = 0
                    }
                }

                // A null component still gives a ResolvedIcon, with null package and class names.
                return if (identifier != 0) {
                    ResolvedIcon(iconPack, drawableName, identifier, packageName, className)
                } else {
                    null
                }
            }

            12 -> {
                ResultUtils.throwOnFailure(result)
                // Wraps the name and user handle in a UserSpec and returns the manager's answer to
                // that query.
                return (arg0 as UserState).manager.query(UserSpec(arg1 as String, arg2 as UserHandle))
            }

            13 -> {
                ResultUtils.throwOnFailure(result)
                val quietState = arg0 as QuietModeState
                val userManager: UserManager = quietState.manager
                // Throws before any change when there is no profile.
                if (!quietState.hasProfile()) {
                    throw SetQuietModeException("No user profile found")
                }
                val list = quietState.profiles()
                val size: Int = list.size
                var i: Int = 0
                while (i < size) {
                    val item = list[i]
                    i++
                    val handle = item as UserHandle
                    // Only profiles whose state is the identical flag object are changed; the
                    // other profiles are skipped.
                    if (quietState.state(handle) === arg1 as QuietModeFlag) {
                        val enable = arg2 as Boolean?
                        // Without an explicit value, the current quiet mode of the profile is toggled.
                        ProfileController.requestQuietMode(userManager, enable ?: if (BuildFlags.enabled) !QuietModeChecker.check(userManager, handle) else true, handle)
                    }
                }
                return Unit
            }

            else -> {
                ResultUtils.throwOnFailure(result)
                // The lookup is submitted with the request source, the possibly null holder and
                // EventCode(25).
                val lookup = ExecutorHelper.submit(arg0 as RequestSource, arg1 as ResultHolder?, EventCode(25)) as LookupResult
                // Whatever the consumer returns becomes the body's result, and invoke passes it on
                // to its caller.
                return (arg2 as ResultConsumer).invoke(lookup)
            }
        }
    }
}
