/*
 * Runs one of twelve suspendable jobs chosen by caseIndex. The jobs cover reading encrypted user
 * data, building a list of item rows, applying or parsing icon packs, running a request,
 * refreshing an adapter and scrolling, rendering, repeating a block on a lifecycle, searching
 * through SesameFrontend, loading an icon preview and fetching weather. Each job is a state
 * machine: label records where to resume, and stateA to stateC hold locals that must survive a
 * suspension. invoke(p1, p2) calls create, which copies the arguments into a fresh instance bound
 * to the caller's continuation, and then starts that copy with invokeSuspend(Unit). A suspending
 * callee later re-enters invokeSuspend with its result.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

import dralalio.launcher.R
import dralalio.launcher.niagarald.UserDataStore
import dralalio.launcher.util.exception.DecException
import dralalio.launcher.util.exception.ServerConnectionException
import dralalio.launcher.weather.NoWeatherDataException

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CancellationException

import app.support.continuation.TaskContinuation
import app.support.SuspendBlock as ActionBase

import kotlinx.serialization.SerializationException

import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SesameShortcut

import org.xmlpull.v1.XmlPullParser

/** The tree's names of Unit, the suspension marker and result checks. */
private typealias UnitResult = UnitValue
private typealias SuspendMarker = SuspendState
private typealias Results = ResultUtils

/** The lifecycle names of the repeat block: androidx.lifecycle's, and the coroutine job. */
private typealias LifecycleHost = androidx.lifecycle.Lifecycle
private typealias LifecycleStage = androidx.lifecycle.Lifecycle.State
private typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
private typealias LifecycleListener = androidx.lifecycle.LifecycleObserver
private typealias TaskJob = kotlinx.coroutines.Job

/** The tree's names of a dimension in pixels and of a pair. */
private typealias Dimens = DimenUtils
/**
 * Holds the result of case 2: the built rows and the count of visible apps.
 */
private typealias ValuePair = Pair<Any?, Any?>

// One class for several suspend blocks: caseIndex picks the block, label is the resume point.
class LauncherSuspendTask : ActionBase, BinaryFunction {

    // Resume point of the running case. It is 0 on first entry and is set just before each
    // suspending call. Any value a case does not expect throws IllegalStateException.
    var label: Int = 0

    // Fixed at construction and read by create, invokeSuspend and invoke to pick which job's code
    // runs.
    val caseIndex: Int

    // Untyped slots. Constructors place some arguments here, and invokeSuspend parks locals here
    // before a suspension so the resumed call can read them back. Each case gives the slots its
    // own meaning.
    var stateA: Any? = null
    var stateB: Any? = null
    var stateC: Any? = null

    // Arguments that stay fixed for the life of a run; like the state slots, their type depends on
    // caseIndex.
    val argOne: Any?
    val argTwo: Any?

    constructor(
        context: Context,
        packageName: String,
        source: IconSource,
        value: String,
        callback: BinaryFunction,
        completion: TaskContinuation
    ) : super(2, completion) {
        // Slot layout for the icon-applying job (case 3): context, package name and source go in
        // stateA to stateC, the value string in argOne and the callback in argTwo. Case 3 of
        // create reads them back from the same slots.
        caseIndex = 3
        stateA = context
        stateB = packageName
        stateC = source
        argOne = value
        argTwo = callback as ActionBase
    }

    // Layout for the icon pack parser (case 5). The emitter is not a constructor argument: create
    // puts the value passed to invoke into stateC after construction.
    constructor(pack: IconPack, packRef: IconPackRef, context: Context, completion: TaskContinuation) : super(2, completion) {
        caseIndex = 5
        argOne = pack
        argTwo = packRef
        stateA = context
    }

    // Layout used by cases 0, 1 and 9: both arguments go to argOne and argTwo and the state slots
    // start null. For cases 1 and 9, create then puts the invoke value into stateA.
    constructor(first: Any?, second: Any?, completion: TaskContinuation?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        argOne = first
        argTwo = second
    }

    // Layout for cases 8 and 11: first goes to stateA, second and the Serializable to argOne and
    // argTwo. Case 8 passes a lifecycle, scope and block; case 11 passes a repository, location
    // and language string.
    constructor(first: Any?, second: Any?, serializable: Serializable?, completion: TaskContinuation, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        stateA = first
        argOne = second
        argTwo = serializable
    }

    // Layout for cases 2, 6 and 10: first goes to stateC, second to stateA, the other two to
    // argOne and argTwo. For case 10 this puts the preview holder in stateC and the target in
    // stateA, which is where loadPreview reads them.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: TaskContinuation, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        stateC = first
        stateA = second
        argOne = third
        argTwo = fourth
    }

    // Layout for cases 4 and 7: first goes to stateB, second to stateC, third to stateA, fourth
    // and fifth to argOne and argTwo. create for those cases passes stateB, stateC and stateA in
    // that order, so a copy keeps the same layout.
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: TaskContinuation,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        stateB = first
        stateC = second
        stateA = third
        argOne = fourth
        argTwo = fifth
    }

    // Case 10 loads the icon for the target in stateA through IconRenderer. On a LoadSuccess it
    // draws the icon into the holder unless the PreviewRequest is already handled, then hands the
    // loaded value to the ResultListener. Other LoadResult kinds end with Unit and no callback.
    // Label 1 covers loadIcon, and label 2 covers showDrawable, with stateB keeping the success
    // for the step 2 branch.
    private fun loadPreview(result: Any?): Any? {
        val holder = stateC as IconPreviewHolder
        val step = label
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val loaded: Any?
        if (step != 0) {
            if (step != 1) {
                if (step != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val success = stateB as LoadSuccess
                // Rethrows a failure delivered with the resume, so an error from showDrawable
                // surfaces here before any view is changed.
                Results.throwOnFailure(result)
                // The same visible state the non-suspending path sets below.
                holder.previewView.setVisibility(View.VISIBLE)
                holder.overlayView.setVisibility(View.VISIBLE)
                (argTwo as ResultListener).onResult(success.value)
                return UnitResult.INSTANCE
            }
            // Resumed after loadIcon; its value arrives as result and joins the step 0 path below.
            Results.throwOnFailure(result)
            loaded = result
        } else {
            Results.throwOnFailure(result)
            val context = holder.context
            val target = (stateA as IconTarget) as IconTargetBase
            // Set before the call so that a suspended loadIcon re-enters at the step 1 branch.
            label = 1
            loaded = IconRenderer.loadIcon(context, target, 1, false, this)
            // The marker means loadIcon will resume this block later with its result.
            if (loaded === suspended) {
                return suspended
            }
        }
        val loadResult = loaded as LoadResult
        if (loadResult is LoadSuccess) {
            // A handled request skips drawing and the visibility change but still notifies the
            // listener below.
            if (!(argOne as PreviewRequest).handled) {
                val drawable: Drawable = DrawableFactory.create(loadResult.value, holder.rootView.resources)
                // Saved because the step 2 branch has no other way to reach the success after
                // resuming.
                stateB = loadResult
                label = 2
                if (IconPreviewHolder.showDrawable(holder, drawable, this) === suspended) {
                    return suspended
                }
                holder.previewView.setVisibility(View.VISIBLE)
                holder.overlayView.setVisibility(View.VISIBLE)
            }
            (argTwo as ResultListener).onResult(loadResult.value)
        }
        return UnitResult.INSTANCE
    }

    // Case 9 emits the empty marker first and returns if the query is blank; otherwise it searches
    // and emits one list of entries. Label 1 follows the first emit, label 2 waits for the search
    // callback, and label 3 follows the final emit. The emitter comes from stateA, where create
    // stores the value passed to invoke.
    private fun searchSesame(result: Any?): Any? {
        val source = argTwo as SesameSearchSource
        val sesame = source.sesame
        val query = argOne as String
        val emitter = stateA as Emitter?
        val step = label
        val unit = UnitResult.INSTANCE
        val empty = EmptyEntries.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var searchResult: Any? = result
        // Step 2 resumes with the search results in result and skips straight to building entries;
        // steps 0 and 1 still have to issue the search.
        if (step == 2) {
            Results.throwOnFailure(result)
        } else {
            if (step != 0) {
                if (step != 1) {
                    if (step != 3) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                    return unit
                }
                // Step 1: the first emit has finished, so the flow continues to the query check
                // without emitting again.
                Results.throwOnFailure(result)
            } else {
                Results.throwOnFailure(result)
                stateA = emitter
                label = 1
                // The empty marker goes out before any search, so collectors see a cleared result
                // even when the query turns out blank.
                if (emitter!!.emit(empty, this) === suspended) {
                    return suspended
                }
            }
            // A blank query ends the job after the empty emit, without a search.
            if (Texts.isBlank(query)) {
                return unit
            }
            stateA = emitter
            stateB = source
            stateC = query
            label = 2
            // ResumeOnce wraps the intercepted continuation so that the search callback can resume
            // this block. getResult yields either the suspension marker, in which case this call
            // suspends at label 2, or a value to use at once.
            val waiter = ResumeOnce(Continuations.intercepted(this))
            val callback = SearchCallback(6, waiter)
            // When the bridge is unavailable, the callback is invoked with null instead of running
            // a search; either way the value is read from the waiter.
            if ((sesame as SesameBridge).isAvailable()) {
                SesameFrontend.search(query, 0, 8, true, callback, 4)
            } else {
                // Without the bridge there are no results.
                callback(null)
            }
            searchResult = waiter.getResult()
            if (searchResult === suspended) {
                return suspended
            }
        }
        // A null SearchResults or null suggestions leaves entries null, so the empty marker is
        // emitted below instead of a list.
        val results = searchResult as SearchResults?
        val suggestions: Iterable<*>? = results?.suggestions
        val entries: ArrayList<Any?>?
        if (suggestions != null) {
            entries = ArrayList()
            for (shortcut in suggestions as Iterable<SesameShortcut>) {
                var entry: SearchEntry? = null
                // A shortcut whose type equals "suggestion" passes only when the source includes
                // suggestions; other types always pass. A shortcut the bridge cannot turn into an
                // item is then dropped.
                if (source.includeSuggestions || !Checks.areEqual(shortcut.type, "suggestion")) {
                    val item = (sesame as SesameBridge).toItem(shortcut)
                    if (item != null) {
                        entry = SearchEntry(source.origin, item)
                    }
                }
                if (entry != null) {
                    entries.add(entry)
                }
            }
        } else {
            entries = null
        }
        // An empty ArrayList is emitted as is when suggestions existed but all were filtered out;
        // only a missing list becomes the empty marker. For example, 3 shortcuts all of type
        // "suggestion" with includeSuggestions false emit an empty list.
        val emitted: Any? = entries ?: empty
        // Cleared before the last emit so the suspended block no longer holds the emitter, source
        // or query; the step 3 branch needs none of them.
        stateA = null
        stateB = null
        stateC = null
        label = 3
        if (emitter!!.emit(emitted, this) !== suspended) {
            return unit
        }
        return suspended
    }

    // Copies this instance's arguments into a new task bound to completion, so each run gets its
    // own label and state slots. Each branch passes the slots in the order its constructor writes
    // them. value goes to stateA for cases 1 and 9 and to stateC for case 5; the other cases
    // ignore it.
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation {
        when (caseIndex) {
            0 -> return LauncherSuspendTask(argOne as Context?, argTwo as PreferencesProvider?, completion, 0)
            1 -> {
                val task = LauncherSuspendTask(argOne as List<*>?, argTwo as ArrayList<*>?, completion, 1)
                task.stateA = value
                return task
            }
            2 -> return LauncherSuspendTask(
                stateC as AppListBuilder?,
                stateA as AppRepository?,
                argOne as ArrayList<*>?,
                argTwo as ArrayList<*>?,
                completion,
                2
            )
            3 -> return LauncherSuspendTask(
                stateA as Context,
                stateB as String,
                stateC as IconSource,
                argOne as String,
                (argTwo as ActionBase) as BinaryFunction,
                completion
            )
            4 -> return LauncherSuspendTask(
                stateB as RequestRunner?,
                stateC as RequestTarget?,
                stateA as ObjectHolder?,
                argOne as RequestConfig?,
                argTwo as RequestTracker?,
                completion,
                4
            )
            5 -> {
                val task = LauncherSuspendTask(argOne as IconPack, argTwo as IconPackRef, stateA as Context, completion)
                task.stateC = value
                return task
            }
            6 -> return LauncherSuspendTask(
                stateC as ItemAdapter?,
                stateA as LoadQuery?,
                argOne as ScrollGate?,
                argTwo as ScrollSpec?,
                completion,
                6
            )
            7 -> return LauncherSuspendTask(
                stateB as RenderScope?,
                stateC as RenderSettings?,
                stateA as RenderTarget?,
                argOne as IconRenderer?,
                argTwo as RenderOverride?,
                completion,
                7
            )
            8 -> return LauncherSuspendTask(
                stateA as LifecycleHost?,
                argOne as TaskScope?,
                argTwo as ScopedBlock?,
                completion,
                8
            )
            9 -> {
                val task = LauncherSuspendTask(argOne as String?, argTwo as SesameSearchSource?, completion, 9)
                task.stateA = value
                return task
            }
            10 -> return LauncherSuspendTask(
                stateC as IconPreviewHolder?,
                stateA as IconTarget?,
                argOne as PreviewRequest?,
                argTwo as ResultListener?,
                completion,
                10
            )
            else -> return LauncherSuspendTask(
                stateA as WeatherRepository?,
                argOne as GeoPoint?,
                argTwo as String?,
                completion,
                11
            )
        }
    }

    // Runs or resumes the job picked by caseIndex. Each branch checks label: 0 starts from the
    // top, a known label jumps to the code after that suspension, and other values throw.
    // Returning the suspension marker means a callee will resume this block later; any other
    // return value is the block's result.
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Case 0 reads the user data file from the app's files directory and decodes it with a
            // key derived from the context and SharedPreferences. Getting the preferences may
            // suspend (label 1), so file, crypto and context are parked first. On completion the
            // result is a ResultBox: null when the file is absent, a FailureResult for an
            // unreadable file, a read error or a decode error, otherwise what decode returns.
            0 -> {
                var context = argOne as Context
                val step = label
                val crypto: UserDataCrypto
                val file: File
                val prefsResult: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    context = stateA as Context
                    crypto = stateC as UserDataCrypto
                    file = stateB as File
                    Results.throwOnFailure(result)
                    prefsResult = result
                } else {
                    Results.throwOnFailure(result)
                    file = File(context.filesDir, "niagarald_data")
                    crypto = UserDataCrypto.INSTANCE
                    val source: PreferencesSource = argTwo as PreferencesProvider
                    stateB = file
                    stateC = crypto
                    stateA = context
                    label = 1
                    prefsResult = source.getPreferences(this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (prefsResult === suspended) {
                        return suspended
                    }
                }
                val preferences = prefsResult as SharedPreferences
                // The key depends on the preferences, so decoding cannot start until
                // getPreferences has delivered them.
                val key = UserDataCrypto.deriveKey(context, preferences)
                val decoded: Any? = run {
                    // A SecurityException from exists or canRead is captured as a failure value
                    // instead of being thrown.
                    try {
                        if (!file.exists()) {
                            return@run null
                        }
                        if (!file.canRead()) {
                            val e = FileNotFoundException("Cannot read Niagarald user data")
                            return@run FailureResult(e)
                        }
                    } catch (e: SecurityException) {
                        return@run FailureResult(e)
                    }
                    val text: String
                    try {
                        text = FileText.read(file)
                    } catch (e: IOException) {
                        // Wrapped with a message of its own while keeping the underlying
                        // IOException as its cause.
                        val wrapped = IOException("Failed to read Niagarald user data", e)
                        return@run FailureResult(wrapped)
                    }
                    try {
                        // Only DecException is captured here; any other exception from decode
                        // leaves invokeSuspend.
                        UserDataDecoder.decode(text, key)
                    } catch (e: DecException) {
                        FailureResult(e)
                    }
                }
                return ResultBox(decoded)
            }
            // Case 1 walks argOne, with argTwo as the list to add to, and returns the value create
            // stored in stateA once the iterator is exhausted. An empty argOne returns that value
            // straight away.
            1 -> {
                val step = label
                val list: MutableList<Any?>
                val iterator: Iterator<*>
                val pending: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        iterator = stateB as Iterator<*>
                        list = stateA as MutableList<Any?>
                        Results.throwOnFailure(result)
                        pending = result
                    } else {
                        pending = stateC
                        iterator = stateB as Iterator<*>
                        list = stateA as MutableList<Any?>
                        Results.throwOnFailure(result)
                        if (result as Boolean) {
                            list.add(PlaceholderItem(1, null))
                            stateA = list
                            stateB = iterator
                            stateC = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                } else {
                    Results.throwOnFailure(result)
                    pending = stateA
                    val iterable = argOne as List<*>
                    val target = argTwo as ArrayList<Any?>
                    iterator = iterable.iterator()
                    list = target
                }
                if (!iterator.hasNext()) {
                    return pending
                }
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                stateA = list
                stateB = iterator
                stateC = pending
                label = 1
                throw NullPointerException()
            }
            // Case 2 builds the row list. argOne holds the primary items, argTwo the header rows,
            // stateC the AppListBuilder and stateA the repository. Step 0 collects visible apps
            // and suspends in builder.prepare (label 1, with the visible apps parked in stateB);
            // the rest runs in one pass. Row order: spacer, headers, primary items, prompt,
            // divider, extras, group, full app list, shortcuts, pinned items, work apps, buttons.
            2 -> {
                val primaryItems = argOne as ArrayList<*>
                val builder = stateC as AppListBuilder
                val appIndex = builder.appIndex
                val step = label
                val visibleApps: ArrayList<Any?>
                val loaded: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    visibleApps = stateB as ArrayList<Any?>
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    Results.throwOnFailure(result)
                    // The repository supplies the apps only when the builder uses it; otherwise
                    // the local app index lists them all.
                    val source: Iterable<*> = if (builder.usesRepository())
                        (stateA as AppRepository).loadApps()
                    else
                        (appIndex as LocalAppIndex).allApps()
                    visibleApps = ArrayList()
                    for (item in source) {
                        if (builder.isVisible(item as ListItem)) {
                            visibleApps.add(item)
                        }
                    }
                    stateB = visibleApps
                    label = 1
                    loaded = builder.prepare(visibleApps, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val loadedItems = loaded as Iterable<*>
                val recentItems = builder.recentStore.recentItems()
                // Loaded items and recent items are merged into one set, so an item in both is
                // considered once before the visibility filter.
                val candidates = CollectionOps.toLinkedSet(loadedItems)
                CollectionMutations.addAll(candidates, recentItems)
                val visibleCandidates = ArrayList<Any?>()
                val candidateIterator = candidates.iterator()
                while (candidateIterator.hasNext()) {
                    val item = candidateIterator.next()
                    if (builder.isVisible(item as ListItem)) {
                        visibleCandidates.add(item)
                    }
                }
                val extraCandidates = ArrayList<Any?>()
                val candidateCount = visibleCandidates.size
                var candidateIndex = 0
                while (candidateIndex < candidateCount) {
                    val item = visibleCandidates[candidateIndex]
                    candidateIndex++
                    if (!primaryItems.contains(item as ListItem)) {
                        extraCandidates.add(item)
                    }
                }
                val visibleCount = visibleApps.size
                // Initial size only: extras plus visible apps plus two. For example, 3 extras and
                // 40 apps give 45.
                val capacity = extraCandidates.size + visibleCount + 2
                val rows = ItemListBuilder(capacity)
                val headerRows = argTwo as ArrayList<*>
                val insetsSource = builder.insets
                val context = builder.context
                val showUsageHints = builder.showUsageHints
                val usageStats = builder.usageStats
                val insets = insetsSource as WindowInsetsState
                val topInset = insets.topInset
                // The first row is a spacer as tall as the toolbar padding plus the top inset from
                // the window insets.
                rows.add(SpacerItem(Dimens.pixelSize(insets.context, R.dimen.toolbar_padding_size) + topInset))
                val headerCount = headerRows.size
                var headerIndex = 0
                while (headerIndex < headerCount) {
                    val row = headerRows[headerIndex]
                    headerIndex++
                    rows.add(row as RowItem)
                }
                builder.addHeader(rows)
                val primaryCount = primaryItems.size
                var primaryIndex = 0
                while (primaryIndex < primaryCount) {
                    var hint: String? = null
                    val item = primaryItems[primaryIndex] as ListItem
                    primaryIndex++
                    val rarelyUsed: Boolean
                    if (showUsageHints) {
                        val level = (usageStats as UsageTracker).usageLevel(item)
                        // A missing usage level counts as Int.MAX_VALUE, so only a known level of
                        // 1 or less earns the rarely used hint. For example, level 1 gets it;
                        // level 2 or null does not.
                        rarelyUsed = (level ?: Int.MAX_VALUE) <= 1
                    } else {
                        rarelyUsed = false
                    }
                    if (rarelyUsed) {
                        hint = context.getString(R.string.rarely_used)
                    }
                    AppListBuilder.appendItem(builder, rows, item, hint, 1, builder.primaryLabel,
                        builder.highlightPrimary, null, false, 96)
                }
                // The prompt needs highlighted primary items and a primary count other than one,
                // that is zero or two or more. A pending prompt takes precedence. Otherwise the
                // usage prompt shows only when totalScore exceeds 3200; for example 3300 / 128 ≈
                // 25.8 passes, while 3200 gives exactly 25 and does not.
                if (builder.highlightPrimary && primaryItems.size != 1) {
                    if (builder.pendingPrompt == null) {
                        if ((usageStats as UsageTracker).totalScore / 128.0 > 25.0) {
                            rows.add(builder.usagePromptRow)
                        }
                    } else {
                        rows.add(builder.pendingPromptRow)
                    }
                }
                builder.addDivider(rows)
                val extraCount = extraCandidates.size
                var extraIndex = 0
                while (extraIndex < extraCount) {
                    val item = extraCandidates[extraIndex] as ListItem
                    extraIndex++
                    val oftenUsed: Boolean
                    if (showUsageHints) {
                        val level = (usageStats as UsageTracker).usageLevel(item)
                        // The mirror of the primary rule: a missing level counts as Int.MIN_VALUE,
                        // so only a known level of 4 or more earns the often used hint.
                        oftenUsed = (level ?: Int.MIN_VALUE) >= 4
                    } else {
                        oftenUsed = false
                    }
                    AppListBuilder.appendItem(builder, rows, item,
                        if (oftenUsed) context.getString(R.string.often_used) else null, 1,
                        builder.suggestedLabel, false, null, false, 112)
                }
                // A group member is added only if it is visible and not already listed as an extra
                // or a primary item.
                val group = builder.findGroup(visibleApps)
                if (group != null) {
                    val groupItems = group.first as Iterable<*>
                    val groupCandidates = ArrayList<Any?>()
                    for (entry in groupItems) {
                        val item = entry as ListItem
                        if (builder.isVisible(item) && !extraCandidates.contains(item) && !primaryItems.contains(item)) {
                            groupCandidates.add(entry)
                        }
                    }
                    val groupLabel = group.second as GroupLabel
                    val groupCount = groupCandidates.size
                    var groupIndex = 0
                    while (groupIndex < groupCount) {
                        val item = groupCandidates[groupIndex]
                        groupIndex++
                        AppListBuilder.appendItem(builder, rows, item as ListItem, null, 4, groupLabel, false, null,
                            false, 114)
                    }
                }
                builder.sectionTracker.reset()
                val appCount = visibleApps.size
                var appIndexPosition = 0
                while (appIndexPosition < appCount) {
                    val item = visibleApps[appIndexPosition] as ListItem
                    appIndexPosition++
                    if (item is PinnableItem && item.isPinned()) {
                        continue
                    }
                    AppListBuilder.appendItem(builder, rows, item, null, 0, null, false, null, false, 122)
                }
                val buttons = ArrayList<Any?>()
                val shortcutItems = (appIndex as LocalAppIndex).shortcutItems()
                if (builder.showShortcuts) {
                    val shortcutCandidates = ArrayList<Any?>()
                    shortcutCandidates.addAll(shortcutItems)
                    // Candidates are sorted by ListItem.ORDER. A folder contributes up to three of
                    // its resolved children that are pinnable and is not added itself.
                    for (item in CollectionOps.sortedWith(visibleCandidates, ListItem.ORDER) as List<ListItem>) {
                        if (item is FolderItem) {
                            for (child in CollectionOps.take(3,
                                FolderContents.resolve(builder.folderStore, item, 2)) as List<ListItem>) {
                                if (child is PinnableItem) {
                                    shortcutCandidates.add(child)
                                }
                            }
                            continue
                        }
                        if (item is PinnableItem) {
                            shortcutCandidates.add(item)
                        }
                    }
                    // Shortcut items come first, then folder children and candidates. The set
                    // drops duplicates, and only unpinned, visible entries remain.
                    val distinct = CollectionOps.toLinkedSet(shortcutCandidates)
                    val unpinned = ArrayList<Any?>()
                    for (entry in distinct) {
                        val item = entry as PinnableItem
                        if (!item.isPinned() && builder.isVisible(item)) {
                            unpinned.add(entry)
                        }
                    }
                    val shortcutCount = shortcutItems.size
                    // The limit is the larger of 8 and the number of shortcut items: 5 shortcut
                    // items allow 8 rows, and 12 allow 12.
                    val limited = CollectionOps.take(if (8 >= shortcutCount) 8 else shortcutCount, unpinned)
                    // The footer is added only when at least one shortcut row was, while the
                    // shortcuts button is added whenever shortcuts are enabled.
                    if (!limited.isEmpty()) {
                        val limitedIterator = limited.iterator()
                        while (limitedIterator.hasNext()) {
                            AppListBuilder.appendItem(builder, rows, limitedIterator.next() as PinnableItem, null, 2,
                                builder.shortcutLabel, false, null, false, 114)
                        }
                        rows.add(builder.shortcutFooter)
                    }
                    buttons.add(builder.shortcutsButton)
                }
                // Any pinnedMode other than 1 lists the visible pinned shortcut items and adds the
                // pinned button.
                if (builder.pinnedMode != 1) {
                    val pinned = ArrayList<Any?>()
                    val shortcutCount = shortcutItems.size
                    var shortcutIndex = 0
                    while (shortcutIndex < shortcutCount) {
                        val entry = shortcutItems[shortcutIndex]
                        shortcutIndex++
                        val item = entry as PinnableItem
                        if (item.isPinned() && builder.isVisible(item)) {
                            pinned.add(entry)
                        }
                    }
                    val pinnedLabel = builder.sectionLabels.pinned
                    val pinnedCount = pinned.size
                    var pinnedIndex = 0
                    while (pinnedIndex < pinnedCount) {
                        val item = pinned[pinnedIndex]
                        pinnedIndex++
                        AppListBuilder.appendItem(builder, rows, item as PinnableItem, null, 2, pinnedLabel, false,
                            null, false, 114)
                    }
                    buttons.add(builder.pinnedButton)
                }
                val workItems = (builder.workProfile as WorkProfileSource).apps.current()
                // Work apps appear only when there are some and the repository is in use. When
                // expanded they are listed as rows; otherwise a single work button is added.
                if (!workItems.isEmpty() && builder.usesRepository()) {
                    if (builder.expandWork) {
                        val visibleWork = ArrayList<Any?>()
                        val workIterator = workItems.iterator()
                        while (workIterator.hasNext()) {
                            val item = workIterator.next()
                            if (builder.isVisible(item as ListItem)) {
                                visibleWork.add(item)
                            }
                        }
                        val workCount = visibleWork.size
                        var workIndex = 0
                        while (workIndex < workCount) {
                            val item = visibleWork[workIndex]
                            workIndex++
                            AppListBuilder.appendItem(builder, rows, item as ListItem, null, 0, builder.workLabel,
                                false, null, false, 114)
                        }
                    } else {
                        buttons.add(builder.workButton)
                    }
                }
                // Buttons collected by the sections above are sorted by the builder and appended
                // as the last rows.
                builder.sortButtons(buttons)
                val buttonCount = buttons.size
                var buttonIndex = 0
                while (buttonIndex < buttonCount) {
                    val button = buttons[buttonIndex]
                    buttonIndex++
                    rows.add(button as RowItem)
                }
                val count = visibleApps.size
                // The count covers all visible apps, pinned ones included, not the number of rows.
                return ValuePair(rows, count)
            }
            // Case 3 makes a single call to IconPackLoader.applyIcons with the constructor
            // arguments. Its value, or the suspension marker, is returned as is; on resume at
            // label 1, the delivered result becomes the block's result.
            3 -> {
                val step = label
                var outcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                    outcome = result
                } else {
                    Results.throwOnFailure(result)
                    val context = stateA as Context
                    val packageName = stateB as String
                    val source = stateC as IconSource
                    val value = argOne as String
                    val callback = argTwo as ActionBase
                    label = 1
                    outcome = IconPackLoader.applyIcons(context, packageName, source, value,
                        callback as BinaryFunction, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Case 4 runs the request, using the String in the ObjectHolder from stateA as key
            // together with the config's options, then clears the tracker's currentJob. The clear
            // happens only on normal completion; if run throws, currentJob is left as it was.
            4 -> {
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val runner = stateB as RequestRunner
                    val target = stateC as RequestTarget
                    val key = (stateA as ObjectHolder).element as String
                    val options = (argOne as RequestConfig).options
                    label = 1
                    val outcome = RequestRunner.run(runner, target, key, options, this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                (argTwo as RequestTracker).currentJob = null
                return UnitResult.INSTANCE
            }
            // Case 5 parses the pack's drawable XML and emits an IconCategory for each category
            // that gathered icons. Label 1 resumes after a mid-document emit, with the parser in
            // stateB; labels 2 to 4 follow the final emit and just finish. CancellationException
            // is rethrown so cancellation still stops the job. Any other exception is reported to
            // ErrorLog and ends the block with Unit, and categories already emitted stay emitted.
            5 -> {
                val packRef = argTwo as IconPackRef
                val pack = argOne as IconPack
                val emitter = stateC as Emitter?
                val step = label
                val unit = UnitResult.INSTANCE
                var parser: XmlPullParser
                var items: ArrayList<Any?>
                var category: IconCategory?
                if (step != 0) {
                    if (step != 1) {
                        if (step != 2 && step != 3 && step != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            Results.throwOnFailure(result)
                            return unit
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            ErrorLog.report(e)
                            return unit
                        }
                    }
                    // The parser still sits on the category start tag that triggered the emit, so
                    // its title attribute names the next category.
                    parser = stateB as XmlPullParser
                    try {
                        Results.throwOnFailure(result)
                        val title = parser.getAttributeValue(null, "title")
                        items = ArrayList()
                        category = IconCategory(IconPackLoader.resolveTitle(pack, title), items)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ErrorLog.report(e)
                        return unit
                    }
                } else {
                    Results.throwOnFailure(result)
                    items = ArrayList()
                    try {
                        // A null parser ends the job without emitting anything.
                        parser = IconPackLoader.openXml(pack, "drawable") ?: return unit
                        category = null
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ErrorLog.report(e)
                        return unit
                    }
                }
                var failure: Exception
                while (true) {
                    val event: Int
                    try {
                        // A failure while advancing the parser leaves the loop and is reported
                        // once below; CancellationException is caught first because it is also an
                        // Exception.
                        event = parser.next()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                        break
                    }
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    try {
                        if (event != XmlPullParser.END_DOCUMENT) {
                            if (parser.eventType == XmlPullParser.START_TAG) {
                                val name = parser.name
                                if (Checks.areEqual(name, "category")) {
                                    // Reaching a new category tag first emits the previous
                                    // category if it has icons; a category with none is skipped.
                                    if (category != null && !category.icons.isEmpty()) {
                                        stateC = emitter
                                        stateB = parser
                                        label = 1
                                        // State is parked before the emit because the resume at
                                        // label 1 reads the parser from stateB and the emitter
                                        // from stateC.
                                        if (emitter!!.emit(category, this) === suspended) {
                                            return suspended
                                        }
                                    }
                                    val title = parser.getAttributeValue(null, "title")
                                    items = ArrayList()
                                    category = IconCategory(IconPackLoader.resolveTitle(pack, title), items)
                                    continue
                                }
                                if (Checks.areEqual(name, "item")) {
                                    // An item tag without a drawable attribute adds nothing.
                                    val drawable = parser.getAttributeValue(null, "drawable")
                                    if (drawable != null) {
                                        val displayName = NameFormatter.toDisplayName(drawable, false)
                                        items.add(IconItem(packRef, drawable, displayName))
                                    }
                                }
                            }
                            // Other tags and events only advance the parser.
                            continue
                        }
                        // End of document: the open category is emitted if it has icons. If there
                        // was no category tag at all, the collected items form an untitled
                        // category.
                        if (category != null) {
                            if (category.icons.isEmpty()) {
                                return unit
                            }
                            stateC = null
                            stateB = null
                            label = 2
                            if (emitter!!.emit(category, this) !== suspended) {
                                return unit
                            }
                        } else if (!items.isEmpty()) {
                            val fallback = IconCategory(null, items)
                            stateC = null
                            stateB = null
                            label = 3
                            if (emitter!!.emit(fallback, this) !== suspended) {
                                return unit
                            }
                        } else {
                            // With neither categories nor items, the untitled category is built
                            // from every drawable name in the values of the app filter's component
                            // map.
                            val names = IconPackLoader.loadAppFilter(stateA as Context, pack).componentMap.values
                            val allItems = ArrayList<Any?>(CollectionHelpers.sizeOrDefault(names, 10))
                            for (drawableName in names as Iterable<String>) {
                                val displayName = NameFormatter.toDisplayName(drawableName, false)
                                allItems.add(IconItem(packRef, drawableName, displayName))
                            }
                            val fallback = IconCategory(null, allItems)
                            stateC = null
                            stateB = null
                            label = 4
                            if (emitter!!.emit(fallback, this) !== suspended) {
                                return unit
                            }
                        }
                        // Reached only when the final emit suspended; the resume then lands on
                        // label 2, 3 or 4.
                        return suspended
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                        break
                    }
                }
                ErrorLog.report(failure)
                return unit
            }
            // Case 6 loads items through the adapter's loader (label 1), waits for the ScrollGate
            // (label 2, with the items parked in stateB), then replaces the adapter's items and
            // smooth-scrolls the RecyclerView.
            6 -> {
                val adapter = stateC as ItemAdapter
                val step = label
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val items: List<*>
                if (step != 0 && step != 1) {
                    if (step != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    items = stateB as List<*>
                    Results.throwOnFailure(result)
                } else {
                    val loaded: Any?
                    if (step != 0) {
                        Results.throwOnFailure(result)
                        loaded = result
                    } else {
                        Results.throwOnFailure(result)
                        val loader = adapter.loader
                        val query = stateA as LoadQuery
                        label = 1
                        // The loader is called as a two-argument function with the query and this
                        // block as its continuation.
                        loaded = (loader as BinaryFunction).invoke(query, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    items = loaded as List<*>
                    val gate = argOne as ScrollGate
                    stateB = items
                    label = 2
                    if (gate.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                val adapterItems = adapter.items
                // Emptiness is checked before clearing because it decides which notification
                // follows.
                val wasEmpty = adapterItems.isEmpty()
                adapterItems.clear()
                adapterItems.addAll(items)
                // An adapter that was empty reports an insertion of the whole new list; otherwise
                // the first items.size positions are reported as changed.
                if (!wasEmpty) {
                    adapter.notifyRangeChanged(0, items.size)
                } else {
                    val size = items.size
                    adapter.rangeObserver.onRangeInserted(0, size)
                }
                // RecyclerView.smoothScrollBy moves the view by distance horizontally and zero
                // vertically over 1000 ms, using the linear interpolator.
                val scroll = argTwo as ScrollSpec
                (scroll.recyclerView as RecyclerView)
                    .smoothScrollBy(scroll.distance, 0, scroll.interpolator as LinearInterpolator, 1000)
                return UnitResult.INSTANCE
            }
            // Case 7 builds a RenderJob from the render scope, the settings' spec size, the
            // target, the renderer, and whether an override was given, then returns what run
            // returns. Only the non-null check on the override reaches the job; the override
            // itself is not passed.
            7 -> {
                val step = label
                var outcome: Any?
                if (step != 0) {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                    outcome = result
                } else {
                    Results.throwOnFailure(result)
                    val scope = stateB as RenderScope
                    val job = RenderJob(
                        scope,
                        (stateC as RenderSettings).spec.size,
                        0,
                        scope,
                        stateA as RenderTarget,
                        argOne as IconRenderer,
                        (argTwo as RenderOverride?) != null
                    )
                    label = 1
                    outcome = job.run(this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Case 8 returns Unit at once when the lifecycle is already DESTROYED. Otherwise it
            // registers a RepeatObserver built with ON_START, ON_STOP, the scope, the block, a
            // mutex and the job holder, then waits on a cancellable waiter. When the wait ends,
            // normally or by any throwable, the job in jobHolder is cancelled and the observer is
            // removed.
            8 -> {
                val lifecycle = stateA as LifecycleHost
                val step = label
                val unit = UnitResult.INSTANCE
                val jobHolder: ObjectHolder
                val observerHolder: ObjectHolder
                if (step == 0) {
                    Results.throwOnFailure(result)
                    if (lifecycle.currentState == LifecycleStage.DESTROYED) {
                        return unit
                    }
                    jobHolder = ObjectHolder()
                    observerHolder = ObjectHolder()
                } else {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    observerHolder = stateC as ObjectHolder
                    jobHolder = stateB as ObjectHolder
                }
                try {
                    if (step == 0) {
                        val scope = argOne as TaskScope
                        val block = argTwo as ScopedBlock
                        // The holders are parked before suspending so that the label 1 resume can
                        // still cancel the job and remove the observer.
                        stateB = jobHolder
                        stateC = observerHolder
                        label = 1
                        val waiter = CancellableWaiter(1, Continuations.intercepted(this))
                        waiter.initCancellability()
                        val startEvent = LifecycleEvent.ON_START
                        val stopEvent = LifecycleEvent.ON_STOP
                        val mutex = Locks.newMutex()
                        val observer = RepeatObserver(startEvent, jobHolder, scope, stopEvent, waiter, mutex, block)
                        // Stored before addObserver so the catch below can remove the observer
                        // even when registration itself throws.
                        observerHolder.element = observer
                        lifecycle.addObserver(observer)
                        val outcome = waiter.awaitResult()
                        val suspended = SuspendMarker.COROUTINE_SUSPENDED
                        if (outcome === suspended) {
                            return suspended
                        }
                    } else {
                        Results.throwOnFailure(result)
                    }
                } catch (e: Throwable) {
                    val job = jobHolder.element as TaskJob?
                    if (job != null) {
                        job.cancel(null)
                    }
                    val listener = observerHolder.element as LifecycleListener?
                    if (listener != null) {
                        lifecycle.removeObserver(listener)
                    }
                    throw e
                }
                val job = jobHolder.element as TaskJob?
                if (job != null) {
                    job.cancel(null)
                }
                val listener = observerHolder.element as LifecycleListener?
                if (listener != null) {
                    lifecycle.removeObserver(listener)
                }
                return unit
            }
            9 -> return searchSesame(result)
            10 -> return loadPreview(result)
            else -> {
                // Case 11 fetches weather for the location in argOne, in the language in argTwo.
                // Obtaining the credential may suspend (label 1, with the token and url parked in
                // stateB and stateC). The authenticated request then runs, and the body is parsed
                // with the current time, cached, and the parsed weather returned.
                val repository = stateA as WeatherRepository
                val step = label
                val url: Url
                val token: String
                val fetched: Any?
                if (step == 0) {
                    Results.throwOnFailure(result)
                    val userData = (repository.userDataStore as UserDataStore).getUserData()
                    // The token is read before any credential call, so missing user data or a
                    // missing token fails with NoWeatherDataException before any request is made.
                    token = userData?.token ?: throw NoWeatherDataException("st missing", null, 6)
                    val location = argOne as GeoPoint
                    val language = argTwo as String
                    val urlBuilder = UrlBuilder()
                    ApiRequests.applyBase(urlBuilder, true)
                    urlBuilder.addPathSegment("weather2")
                    urlBuilder.addQueryParameter("lat", location.latitude.toString())
                    urlBuilder.addQueryParameter("long", location.longitude.toString())
                    urlBuilder.addQueryParameter("lang", language)
                    url = urlBuilder.build()
                    val credentialSource = repository.credentialSource
                    stateB = token
                    stateC = url
                    label = 1
                    fetched = credentialSource.obtain(this)
                    val suspended = SuspendMarker.COROUTINE_SUSPENDED
                    if (fetched === suspended) {
                        return suspended
                    }
                } else {
                    if (step != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    url = stateC as Url
                    token = stateB as String
                    Results.throwOnFailure(result)
                    fetched = result
                }
                val credential = fetched as String
                // The credential from the source and the stored token together form the auth that
                // ApiRequests applies to the request.
                val auth = AuthCredentials(credential, token)
                val requestBuilder = RequestBuilder()
                requestBuilder.url = url
                ApiRequests.applyAuth(requestBuilder, auth)
                val request = requestBuilder.build()
                try {
                    // HttpCalls.execute is not given this continuation, so the HTTP call completes
                    // before this line returns rather than suspending.
                    val body = HttpCalls.execute(repository.httpClient, request, ResponseReader(1)) as String
                    val weather = repository.parseWeather(body, System.currentTimeMillis())
                    // The body is cached only after parseWeather succeeds, so a body that fails to
                    // parse is not stored.
                    WeatherRepository.cacheResponse(repository, body)
                    return weather
                } catch (e: ServerConnectionException) {
                    throw NoWeatherDataException(null, e, 5)
                } catch (e: SerializationException) {
                    throw NoWeatherDataException(null, e, 5)
                } catch (e: IOException) {
                    throw NoWeatherDataException(null, e, 5)
                }
            }
        }
    }

    // p1 is the value the block runs with, a scope or an emitter, and p2 is the caller's
    // continuation. Each case copies this task through create and starts the copy with Unit, so
    // this instance's own label and slots are not changed by a run.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            // Case 1 forwards p1 untyped; create stores it in stateA, and case 1 returns it when
            // its list is exhausted.
            1 -> return (create(p2 as TaskContinuation, p1) as LauncherSuspendTask)
                .invokeSuspend(UnitResult.INSTANCE)
            2 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            3 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            4 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            5 -> {
                // For cases 5 and 9, the emitter is the value create stores, in stateC and stateA
                // respectively, and it is where the job sends its output.
                val emitter = p1 as Emitter
                return (create(p2 as TaskContinuation, emitter) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            6 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            7 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            8 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            9 -> {
                val emitter = p1 as Emitter
                return (create(p2 as TaskContinuation, emitter) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            10 -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
            else -> {
                val scope = p1 as TaskScope
                return (create(p2 as TaskContinuation, scope) as LauncherSuspendTask)
                    .invokeSuspend(UnitResult.INSTANCE)
            }
        }
    }

}
