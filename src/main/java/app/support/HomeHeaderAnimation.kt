/*
 * Runs one of thirteen suspending blocks, numbered 0 to 12 and chosen by variant: revealing header
 * text, playing a loading animation before an action, picking a theme colour, setting a wallpaper,
 * processing an icon, handling an update tip or a permission tip, handling an account error,
 * colouring widget and folder labels, forwarding activity results into a channel, observing an
 * item and loading a model. Callers go through invoke, which calls create to copy the captured
 * fields into a fresh instance bound to the completion, then starts invokeSuspend with Unit.
 * receiver, argument and state hold each block's inputs, and their types depend on variant; state
 * can also carry a value across a suspension. label records where a block resumes. Each suspension
 * point sets label before its call, and if the call suspends, the block returns the suspended
 * marker and is later re-entered with the result.
 */
package app.support

import android.animation.Animator
import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import dralalio.launcher.niagarald.AccountSession
import dralalio.launcher.theming.WallpaperSetter
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.exception.PvException
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import java.io.Closeable
import java.io.InputStream
import app.support.SuspendBlock
import app.support.SuspendBlock as ActionBase
import kotlin.coroutines.Continuation

/** The continuation that completes a block. */
private typealias Resumable = Continuation<*>

/** The library's and the tree's names of a flow's producer, a scope, an executor and error reports. */
private typealias ProducerChannel = kotlinx.coroutines.channels.ProducerScope<Any?>
private typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
private typealias IoExecutor = java.util.concurrent.Executor
/**
 * ErrorLog is reached under this name only in variant 5, to report a failed update attempt.
 */
private typealias ExceptionUtils = ErrorLog

/**
 * Several suspending blocks share this class; [variant] selects the one that runs.
 */
class HomeHeaderAnimation : SuspendBlock, BinaryFunction {
    /**
     * Fixed at construction. create copies it into the new instance, and invokeSuspend switches on
     * it, so each variant must get the receiver, argument and state types that its branch casts
     * to.
     */
    val variant: Int
    /**
     * Main input of the block. It is a View, a Drawable, a loader or another object depending on
     * variant, and every cast in create and invokeSuspend must agree with the constructor that
     * filled it.
     */
    val receiver: Any?
    var state: Any? = null
    /**
     * Second input of the block, such as the header text, a view holder, a card or load options.
     * It is read only after a cast that matches its variant.
     */
    val argument: Any?
    var label = 0

    /**
     * Used by variant 1: the view shows the loading animation, and the action stored in state is
     * later performed with the result and that view.
     */
    constructor(view: View, activityLauncher: ActionBase, result: TitleSuspendResult, completion: Resumable) :
            super(2, completion) {
        variant = 1
        receiver = view
        state = activityLauncher
        argument = result
    }

    /**
     * Used by variant 4. Here label does not mark a resume point; it holds the index passed to
     * processorAt, and create copies it so the new instance keeps the same index.
     */
    constructor(
        shaper: IconShaper,
        drawable: Drawable,
        options: IconOptions,
        index: Int,
        completion: Resumable
    ) : super(2, completion) {
        variant = 4
        state = shaper
        receiver = drawable
        argument = options
        label = index
    }

    /**
     * Used by variant 7. The view goes into receiver and the handler into argument, the reverse of
     * the parameter order, and create swaps them back when it calls this constructor.
     */
    constructor(error: PvException, handler: AccountErrorHandler, view: View, completion: Resumable) :
            super(2, completion) {
        variant = 7
        state = error
        argument = handler
        receiver = view
    }

    /**
     * Used by variants 0 and 10. state is left null here; variant 10 gets its channel through
     * create afterwards.
     */
    constructor(first: Any?, second: Any?, completion: Resumable?, variant: Int) : super(2, completion) {
        this.variant = variant
        receiver = first
        argument = second
    }

    /**
     * Used by the variants that need three captured values. owner goes into state, which the
     * branch reads as the controller, session or other object that does the work.
     */
    constructor(owner: Any?, first: Any?, second: Any?, completion: Resumable, variant: Int) :
            super(2, completion) {
        this.variant = variant
        state = owner
        receiver = first
        argument = second
    }

    /**
     * Builds a fresh instance for a new run, with label back at 0 except in variant 4, where label
     * is the processor index and is copied. value is used only by variant 10; the other branches
     * rebuild from the captured fields alone.
     */
    override fun create(completion: Resumable, value: Any?): Resumable {
        return when (variant) {
            0 -> HomeHeaderAnimation(receiver as View, argument as CharSequence, completion, 0)
            1 -> HomeHeaderAnimation(
                receiver as View,
                state as ActionBase,
                argument as TitleSuspendResult,
                completion
            )
            2 -> HomeHeaderAnimation(
                state as ColorOption,
                receiver as ThemeColorPicker,
                argument as ThemeColor,
                completion,
                2
            )
            3 -> HomeHeaderAnimation(
                state as WallpaperSource,
                receiver as Int?,
                argument as WallpaperSetter,
                completion,
                3
            )
            4 -> HomeHeaderAnimation(
                state as IconShaper,
                receiver as Drawable,
                argument as IconOptions,
                label,
                completion
            )
            5 -> HomeHeaderAnimation(
                state as UpdateTipController,
                receiver as TipContext,
                argument as TipCard,
                completion,
                5
            )
            6 -> HomeHeaderAnimation(
                state as TipActionHandler,
                receiver as View,
                argument as TipCard,
                completion,
                6
            )
            7 -> HomeHeaderAnimation(
                state as PvException,
                argument as AccountErrorHandler,
                receiver as View,
                completion
            )
            8 -> HomeHeaderAnimation(
                state as ItemBinder,
                receiver as Drawable,
                argument as WidgetViewHolder,
                completion,
                8
            )
            9 -> HomeHeaderAnimation(
                state as ItemBinder,
                receiver as Drawable,
                argument as FolderViewHolder,
                completion,
                9
            )
            // The producer channel is known only when invoke runs, so it is stored in state after
            // construction, where branch 10 of invokeSuspend reads it.
            10 -> {
                val block = HomeHeaderAnimation(receiver as ResultFlowSource, argument as HomeActivity, completion, 10)
                block.state = value
                block
            }
            11 -> HomeHeaderAnimation(
                state as ItemObserverRegistry,
                receiver as LauncherItem,
                argument as ItemListener,
                completion,
                11
            )
            else -> HomeHeaderAnimation(
                state as WidgetHostSession,
                receiver as ModelLoader,
                argument as LoadOptions,
                completion,
                12
            )
        }
    }

    /**
     * Runs the block that variant selects as a resumable state machine. A call with label 0 starts
     * from the top. A call with a label the branch knows continues after the matching suspension
     * point, and MessageFormatter.resolveResult is given the resumed result first. Any other label
     * throws IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Returned when a block finishes without a value of its own.
        val done: Any? = UnitValue.INSTANCE
        // A callee returns this marker when it suspends; the block then returns it too, and waits
        // to be re-entered.
        val suspended: Any? = SuspendState.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val textView: AppCompatTextView
                // Label 1 means the wait has finished. Locals do not survive the suspension, so
                // the text view is read back from state.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    textView = state as AppCompatTextView
                    MessageFormatter.resolveResult(result)
                } else {
                    MessageFormatter.resolveResult(result)
                    textView = (receiver as View).findViewById<View>(R.id.header_text_view) as AppCompatTextView
                    textView.setText(argument as CharSequence)
                    textView.setVisibility(View.INVISIBLE)
                    // Kept in state so that the resumed call can reach the view after the wait.
                    state = textView
                    label = 1
                    // If the wait suspends, the block returns now and comes back with label 1.
                    // Otherwise it falls through and reveals the text at once.
                    if (PreferenceBinder.awaitValue(600L, this) === suspended) {
                        return suspended
                    }
                }
                // Reveals the text in a circle centred on the left edge at half the height,
                // growing from radius 0 to the view's width. For a 300 by 60 view the centre is
                // (0, 30) and the radius grows from 0 to 300.
                val animator: Animator = ViewAnimationUtils.createCircularReveal(textView, 0, textView.height / 2, 0f, textView.width.toFloat())
                animator.addListener(RevealEndListener(3, textView))
                animator.setDuration(800L)
                animator.start()
                return done
            }

            // Waits, fades in a looping loading animation, then performs the action in state.
            // Labels 1, 2 and 3 mark resumption after the wait, after the fade and after the
            // action.
            1 -> {
                val view = receiver as View
                // The labelled run lets a resume at label 2 leave with return@play, skipping the
                // animation setup and going straight to the action.
                run play@{
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                MessageFormatter.resolveResult(result)
                                return done
                            }
                            MessageFormatter.resolveResult(result)
                            return@play
                        }
                        MessageFormatter.resolveResult(result)
                    } else {
                        MessageFormatter.resolveResult(result)
                        label = 1
                        if (PreferenceBinder.awaitValue(600L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Fade in the loading animation
                    val animationView = view.findViewById<View>(R.id.animation_view) as LottieAnimationView
                    animationView.setAnimation(R.raw.loading_animation)
                    LottieColors.applyPrimaryColor(animationView)
                    animationView.playAnimation()
                    // Fades the animation view to full opacity over 1000 ms. awaitEnd below
                    // suspends until the fade ends.
                    val animator: ViewPropertyAnimator = animationView.animate().alpha(1.0f)
                        .setInterpolator(Interpolators.fadeIn).setDuration(1000L)
                    // Set before awaiting, so that a resumed call skips straight to the action.
                    label = 2
                    if (AnimatorAwait.awaitEnd(animator, this) === suspended) {
                        return suspended
                    }
                }
                // Both the action and the title were captured at construction. The action is given
                // the title, the view and this continuation.
                val action = state as SuspendBlock
                val title = argument as TitleSuspendResult
                label = 3
                // If the action finishes without suspending, the block ends here. Otherwise it
                // resumes with label 3 and then returns done.
                if (action.perform(title, view, this) !== suspended) {
                    return done
                }
                return suspended
            }

            // Waits 400 ms worth of awaitValue, selects the option in the picker, waits again with
            // 150, then stores the chosen colour. Labels 1 and 2 mark the two waits.
            2 -> {
                val picker = receiver as ThemeColorPicker
                run select@{
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            MessageFormatter.resolveResult(result)
                            return@select
                        }
                        MessageFormatter.resolveResult(result)
                    } else {
                        MessageFormatter.resolveResult(result)
                        label = 1
                        if (PreferenceBinder.awaitValue(400L, this) === suspended) {
                            return suspended
                        }
                    }
                    val option = state as ColorOption
                    // Selects the option's value in the picker host before the colour is saved, so
                    // the selection appears first.
                    AppExtensions.selectItem(picker.host as PickerHost, option.value, false, null, 4)
                    label = 2
                    if (PreferenceBinder.awaitValue(150L, this) === suspended) {
                        return suspended
                    }
                }
                // Reached only after both waits have finished, either directly or by return@select
                // on resume at label 2.
                val preferences = picker.preferences as SharedPreferences
                val themeColor = argument as ThemeColor
                val editor = preferences.edit()
                // Stores the colour's int value under a fixed key. apply queues the write instead
                // of blocking on it.
                editor.putInt("dralalio.launcher.key.THEME_COLOR_OVERRIDE", themeColor.color)
                editor.apply()
                return done
            }

            // Opens the wallpaper source, which may suspend, and sets its stream as the wallpaper.
            // Label 1 means the resumed result is the opened stream.
            3 -> {
                val opened: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                    opened = result
                } else {
                    MessageFormatter.resolveResult(result)
                    val source = state as WallpaperSource
                    label = 1
                    opened = source.openStream(this)
                    if (opened === suspended) {
                        return suspended
                    }
                }
                // The source's result must be Closeable and, inside use, an InputStream; otherwise
                // the casts throw.
                val closeable = opened as Closeable
                val which = receiver as Int?
                val wallpaperManager: WallpaperManager = (argument as WallpaperSetter).wallpaperManager
                // use closes the stream even if setting the wallpaper throws. On levels with
                // wallpaper flags, a null receiver falls back to FLAG_SYSTEM and the block returns the
                // setter's value. Otherwise it returns Unit.
                return closeable.use {
                    val stream = it as InputStream
                    // Where flags are supported, receiver picks the target wallpaper. For example,
                    // a receiver of null becomes WallpaperManager.FLAG_SYSTEM.
                    if (ApiLevel.supportsWallpaperFlags) {
                        WallpaperCompat.setStream(wallpaperManager, stream, which ?: WallpaperManager.FLAG_SYSTEM)
                    } else {
                        wallpaperManager.setStream(stream)
                        done
                    }
                }
            }

            // Never suspends and does not check label for resumption. It runs the processor at
            // index label on the shaper's context, the drawable and the options, and returns that
            // processor's result.
            4 -> {
                MessageFormatter.resolveResult(result)
                val shaper = state as IconShaper
                val context: Context = shaper.context
                val drawable = receiver as Drawable
                val options = argument as IconOptions
                return shaper.processorAt(label).process(context, drawable, options)
            }

            // Shows the update tip, which may suspend, and then acts on the returned
            // UpdateTipResult. Label 1 means the resumed result is that outcome.
            5 -> {
                val controller = state as UpdateTipController
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                    outcome = result
                } else {
                    MessageFormatter.resolveResult(result)
                    val tipContext = receiver as TipContext
                    label = 1
                    outcome = UpdateTipController.showUpdateTip(controller, tipContext, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val tipResult = outcome as UpdateTipResult
                // Accept and dismiss both store 1406 in promptedVersion and remove the new-update
                // tip from the card's placement. Any other result leaves the tip in place.
                if (tipResult == UpdateTipResult.DISMISS_UPDATE || tipResult == UpdateTipResult.ACCEPT_UPDATE) {
                    controller.promptedVersion.set(1406)
                    val placement = (argument as TipCard).placement
                    controller.tipManager.dismiss(TipType.NEW_UPDATE_AVAILABLE, placement)
                }
                // The ordinal chooses an analytics event or an error report. Ordinal 0 logs
                // acceptance, 1 logs dismissal and 2 reports a RuntimeException; any other ordinal
                // throws.
                when (tipResult.ordinal) {
                    0 -> AppExtensions.logEvent(controller.analytics, "clicked_optional_update_tip_accepted")
                    1 -> AppExtensions.logEvent(controller.analytics, "clicked_optional_update_tip_dismissed")
                    2 -> ExceptionUtils.report(RuntimeException("Updating launcher through Play Store API failed"))
                    else -> throw NoWhenBranchMatchedException()
                }
                return done
            }

            // Makes sure the permission is requested, then dismisses the tip card. If the
            // requester already reports it granted, nothing suspends. Otherwise the request block
            // runs on the UI dispatcher. The card is dismissed whatever that request returns.
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                } else {
                    MessageFormatter.resolveResult(result)
                    val handler = state as TipActionHandler
                    val view = receiver as View
                    label = 1
                    val requester = handler.requester
                    val callback = GrantCallback(25)
                    val permissionRequester = requester as PermissionRequester
                    // outcome is compared only with the suspended marker, so a granted check and a
                    // finished request lead to the same dismissal.
                    val outcome: Any? = if (permissionRequester.isGranted()) {
                        true
                    } else {
                        CoroutineCalls.switchContext(
                            UiDispatcher.current,
                            RequestPermissionBlock(permissionRequester, callback, view, null, 8),
                            this
                        )
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val card = argument as TipCard
                card.dismisser.dismiss(card.type, card.placement)
                return done
            }

            // Handles an account error, either with the merge-account flow or with the generic
            // error dialog. Label 1 marks a resume after the merge flow and label 2 a resume after
            // the dialog; both just finish.
            7 -> {
                val error = state as PvException
                val handler = argument as AccountErrorHandler
                if (label != 0) {
                    // Both resume points finish the block the same way, so any other label is the
                    // only failure here.
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                    return done
                }
                MessageFormatter.resolveResult(result)
                // Only code 17 can lead to the merge flow. Every other code goes straight to the
                // error dialog.
                if (error.code == 17) {
                    val showQuestionnaire: Boolean? =
                        handler.remoteConfig.values.getBoolean("show_merge_account_questionnaire")
                    // A missing config value counts as true, so the merge flow shows unless the
                    // flag is explicitly false.
                    if (showQuestionnaire ?: true) {
                        val mergeFlow = handler.mergeAccountFlow
                        val host = handler.host
                        val details = error.details
                        val view = receiver as View
                        label = 1
                        // If the merge flow completes at once, the block ends without showing the
                        // error dialog.
                        if (mergeFlow.show(host, error, details, view, this) === suspended) {
                            return suspended
                        }
                        return done
                    }
                }
                // Reached for any other error code, or when the questionnaire flag is false. The
                // dialog gets the host, view, store, error, current account, details, tracker and
                // support links.
                val errorDialog = handler.errorDialog
                val host = handler.host
                val view = receiver as View
                val accountStore = handler.accountStore
                val account = (handler.session as AccountSession).current()
                val details = error.details
                val tracker = handler.tracker
                val supportLinks = handler.supportLinks
                label = 2
                if (errorDialog.show(host, view, accountStore, error, account, details, tracker, supportLinks, this)
                    !== suspended
                ) {
                    return done
                }
                return suspended
            }

            // Extracts label colours from the widget's drawable on the computation dispatcher,
            // then applies them to the holder's views. Label 1 means the resumed result holds the
            // extracted colours.
            8 -> {
                val viewHolder = argument as WidgetViewHolder
                val labelView: TextView = viewHolder.labelView
                val extracted: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                    extracted = result
                } else {
                    MessageFormatter.resolveResult(result)
                    val drawable = receiver as Drawable
                    label = 1
                    // Colour extraction runs off the calling thread. The view updates below run
                    // after switchContext returns or after the resume.
                    extracted = CoroutineCalls.switchContext(
                        BackgroundDispatchers.computation,
                        ExtractColorsBlock(drawable, null, 1),
                        this
                    )
                    if (extracted === suspended) {
                        return suspended
                    }
                }
                val colors = extracted as LabelColors
                val textColor = colors.textColor
                val shadowColor = colors.shadowColor
                labelView.setTextColor(textColor)
                val resources: Resources = viewHolder.root.resources
                // Shadow radius and vertical offset come from integer resources, with no
                // horizontal offset, so the shadow sits straight below the text.
                labelView.setShadowLayer(
                    resources.getInteger(R.integer.shadow_radius).toFloat(),
                    0.0f,
                    resources.getInteger(R.integer.shadow_dy).toFloat(),
                    shadowColor
                )
                (viewHolder.card as MaterialCardView).setRippleColor(ColorStateList.valueOf(colors.rippleColor))
                // The scrim is built from the same shadow colour as the label, so both stay
                // consistent.
                viewHolder.scrim.setBackground(ScrimDrawables.create(shadowColor, 80))
                return done
            }

            // Does the same as variant 8 for a folder holder. Its card is used without a cast.
            9 -> {
                val viewHolder = argument as FolderViewHolder
                val labelView: TextView = viewHolder.labelView
                val extracted: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                    extracted = result
                } else {
                    MessageFormatter.resolveResult(result)
                    val drawable = receiver as Drawable
                    label = 1
                    extracted = CoroutineCalls.switchContext(
                        BackgroundDispatchers.computation,
                        ExtractColorsBlock(drawable, null, 1),
                        this
                    )
                    if (extracted === suspended) {
                        return suspended
                    }
                }
                val colors = extracted as LabelColors
                val textColor = colors.textColor
                val shadowColor = colors.shadowColor
                labelView.setTextColor(textColor)
                val resources: Resources = viewHolder.root.resources
                labelView.setShadowLayer(
                    resources.getInteger(R.integer.shadow_radius).toFloat(),
                    0.0f,
                    resources.getInteger(R.integer.shadow_dy).toFloat(),
                    shadowColor
                )
                viewHolder.card.setRippleColor(ColorStateList.valueOf(colors.rippleColor))
                viewHolder.scrim.setBackground(ScrimDrawables.create(shadowColor, 80))
                return done
            }

            // Registers an activity-result callback that forwards results into the producer
            // channel, then suspends until the channel closes. Label 1 means the channel has
            // closed.
            10 -> {
                val source = receiver as ResultFlowSource
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                } else {
                    MessageFormatter.resolveResult(result)
                    // The channel that create stored in state from the value passed to invoke.
                    val channel = state as ProducerChannel
                    val callback = ResultFlowCallback(2, channel)
                    (source.registry as ResultRegistry).register(argument as HomeActivity, ResultContract(1), callback)
                    // Unregisters the callback once the channel is closed
                    val unregister = UnregisterAction(4, source, callback)
                    label = 1
                    // awaitClose keeps the block suspended while results flow. Unregistering
                    // happens through the action given to it, not after this line.
                    if (ChannelAwaits.awaitClose(channel, unregister, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Observes one item and feeds each update to the listener through a collector that
            // also holds the item. The block finishes, with label 1, only when the collection
            // ends.
            11 -> {
                val item = receiver as LauncherItem
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    MessageFormatter.resolveResult(result)
                } else {
                    MessageFormatter.resolveResult(result)
                    val updates = (state as ItemObserverRegistry).observe(item)
                    val collector = ItemCollector(9, argument as ItemListener, item)
                    label = 1
                    if (updates.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            else -> {
                // Runs for variant 12 and for any variant number not handled above. It optionally
                // prepares the item, takes a loader snapshot and binds it. Label 1 marks a resume
                // after preparation and label 2 after binding.
                val loader = receiver as ModelLoader
                val session = state as WidgetHostSession
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        MessageFormatter.resolveResult(result)
                        // Label 2 means binding suspended and has finished. Its result becomes the
                        // block's result, unlike the other variants, which return Unit.
                        return result
                    }
                    MessageFormatter.resolveResult(result)
                } else {
                    MessageFormatter.resolveResult(result)
                    val context = session.context
                    val item = session.item
                    val options = argument as LoadOptions
                    val services = session.services
                    label = 1
                    // Starts as done, so when preparation is skipped or completes at once, the
                    // block goes on to the snapshot without suspending.
                    var preparation: Any? = done
                    // Items that need setup are prepared first below Android 12
                    if (item.requiresSetup && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        val outcome = CoroutineCalls.switchContext(
                            CoroutineCalls.contextOf(services.executor as IoExecutor),
                            PrepareItemBlock(loader, item, options, context, null, 28),
                            this
                        )
                        if (outcome === suspended) {
                            preparation = outcome
                        }
                    }
                    if (preparation === suspended) {
                        return suspended
                    }
                }
                Diagnostics.instance()
                val snapshot = loader.snapshot()
                label = 2
                // Binding's own return value, including the suspended marker, is returned
                // directly. label 2 is already set for the resume.
                return ModelBinder.bind(snapshot, loader, this)
            }
        }
    }

    /**
     * Starts a run: create builds a fresh copy bound to completion, and invokeSuspend starts it
     * with Unit. For variant 10 the scope is the producer channel that create stores in state. The
     * other variants pass the scope as value, and create does not use it.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (variant) {
            10 -> {
                val channel = scope as ProducerChannel
                (create(completion as Resumable, channel) as HomeHeaderAnimation).invokeSuspend(UnitValue.INSTANCE)
            }
            else -> {
                val coroutineScope = scope as ScopeHandle
                (create(completion as Resumable, coroutineScope) as HomeHeaderAnimation)
                    .invokeSuspend(UnitValue.INSTANCE)
            }
        }
    }
}
