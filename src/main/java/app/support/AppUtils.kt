// AbortFlowException is internal to kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.media3.common.ParserException
import dralalio.launcher.R
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.serialization.KSerializer
import android.os.ConditionVariable as WaitCondition
import android.os.Parcelable as ParcelPayload
import androidx.core.graphics.drawable.DrawableCompat as WrappedDrawables
import java.util.Objects as NullChecks

// ---- Holders ----

@Volatile var sharedScheduler: Scheduler? = null

val lock = Any()

// ---- Audio support ----
var audioManager: AudioManager? = null

@Synchronized
fun getAudioManager(context: Context): AudioManager {
    val applicationContext = context.applicationContext
    if (applicationContext != null) {
        audioManager = null
    }
    audioManager?.let { return it }

    val looper = Looper.myLooper()
    if (looper == null || looper === Looper.getMainLooper()) {
        return (applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).also {
            audioManager = it
        }
    }

    val condition = WaitCondition()

    val task = AudioTask(1, applicationContext, condition)

    SchedulerHolder.instance().execute(task)

    condition.block()
    // This returns whatever audioManager holds once the condition has been opened.
    return audioManager!!
}

inline fun createNamedSerializer(name: String, serializer: KSerializer<*>): NamedSerializer {
    return NamedSerializer(name, SerializerWrapper(serializer))
}

fun parseParcelable(data: ByteArray, p: Parcelable.Creator<*>): ParcelPayload {
    NullChecks.requireNonNull(p)
    val parcel = Parcel.obtain()
    parcel.unmarshall(data, 0, data.size)
    parcel.setDataPosition(0)
    val createFromParcel = p.createFromParcel(parcel) as ParcelPayload
    parcel.recycle()
    return createFromParcel
}

/**
 * Maps 0, 1 and 2 to their names; any other value throws.
 */
fun granularityName(locationAccuracy: Int) = when (locationAccuracy) {
    0 -> "GRANULARITY_PERMISSION_LEVEL"
    1 -> "GRANULARITY_COARSE"
    2 -> "GRANULARITY_FINE"
    else -> throw IllegalArgumentException()
}

fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * Unlike the single-argument overload, this puts errorMsg on the exception.
 */
fun checkArgument(errorMsg: String, expression: Boolean)
    = if (!expression) throw IllegalArgumentException(errorMsg) else Unit

/**
 * Zero passes; only negative values throw.
 */
fun checkNonNegative(value: Int) {
    if (value < 0) {
        throw IllegalArgumentException()
    }
}

fun throwIfNull(message: String, value: Any?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Turns a zero-based index into profiles 1 to 3, so index 0 gives 1 and index 2 gives 3. Any index
 * outside 0 to 2 falls back to 1.
 */
inline fun indexToProfile(index : Int): Int {
    for (profile in intArrayOf(1, 2, 3)) {
        if (profile - 1 == index) {
            return profile
        }
    }
    return 1
}

fun concatLongArrays(vararg arrays: LongArray): LongArray {
    // The total is summed as a Long so the size check can catch counts above Int.MAX_VALUE instead
    // of letting them wrap.
    var length = 0L
    for (array in arrays) {
        length += array.size
    }

    val size = length.toInt()
    // If the Long total differs from its Int truncation, the arrays cannot fit in one LongArray
    // and this check fails.
    ArgumentChecks.checkArgument(
        length,
        "the total number of elements (%s) in the arrays must fit in an int", length == size.toLong()
    )
    val result = LongArray(size)

    var pos = 0
    for (array in arrays) {
        // Arrays are copied back to back, each starting where the previous one ended; empty arrays
        // add nothing.
        array.copyInto(destination = result, destinationOffset = pos)
        pos += array.size
    }
    return result
}

inline fun objectsEqual(a: Any?, b: Any?): Boolean {
    // The identity test answers same-reference and both-null cases before equals is called.
    return a === b || a == b
}

/**
 * Folds the high 32 bits into the low 32 before truncating. For example, 1L shl 32 gives
 * 0x1_0000_0001, which truncates to 1.
 */
inline fun hashLong(l: Long): Int = (l xor (l shr 32)).toInt()

/**
 * Indexed by the 4-bit sampling frequency index in parseAacSampleRate. Index 3 gives 48000; 13 and
 * 14 are out of range, and 15 is handled separately.
 */
val samplingRates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
        16000, 12000, 11025, 8000, 7350)

/**
 * Indexed by the 4-bit channel configuration, so all 16 values are covered. Entries of -1 are
 * rejected by parseAacConfig, and 7 maps to 8.
 */
val channelConfigTable = intArrayOf(0, 1, 2, 3, 4, 5, 6, 8, -1, -1,
    -1, 7, 8, -1, 8, -1)

@Throws(ParserException::class)
fun parseAacConfig(configBytes: ByteArray): AacConfig {
    val bitReader = AacBitReader(configBytes.size, configBytes)

    // A 5-bit value of 31 is an escape to 32 plus 6 more bits. For example, 31 followed by 3 gives
    // 35.
    val audioObjectType = bitReader.readBits(5).let { if (it == 31) (32 + bitReader.readBits(6)) else it }
    var sampleRate = parseAacSampleRate(bitReader)
    var channelConfig = bitReader.readBits(4)

    val codecs = "mp4a.40." + audioObjectType
    // For object types 5 and 29, the config carries a second sample rate that replaces the first,
    // then another object type.
    if (audioObjectType == 5 || audioObjectType == 29) {
        sampleRate = parseAacSampleRate(bitReader)
        val extendedAudioObjectType = bitReader.readBits(5).let { if (it == 31) (32 + bitReader.readBits(6)) else it }
        // Only extended type 22 carries its own channel configuration, which overrides the one
        // read earlier.
        if (extendedAudioObjectType == 22) {
            channelConfig = bitReader.readBits(4)
        }
    }
    channelConfig = channelConfigTable[channelConfig]
    if (channelConfig == -1) {
        throw ParserException.createForMalformedContainer(null, null)
    }

    return AacConfig(sampleRate, channelConfig, codecs)
}

fun parseAacSampleRate(bitArray: AacBitReader): Int {
    val sampleRateIndex: Int = bitArray.readBits(4)
    // Index 15 means the rate is written out in the next 24 bits, so those bits must remain.
    return if (sampleRateIndex == 0x0F) {
        if (bitArray.bitsLeft() < 24) {
            throw ParserException.createForMalformedContainer("AAC header insufficient data", null)
        }
        bitArray.readBits(24)
    } else {
        if (sampleRateIndex < samplingRates.size) { samplingRates[sampleRateIndex] } else {
            throw ParserException.createForMalformedContainer("AAC header wrong Sampling Frequency Index", null) }
    }
}

/**
 * Turns a single-bit mask into its bit position, so 64 gives 6. Zero, combined bits and bits above
 * 256 all throw.
 */
fun bitmaskToIndex(type: Int): Int = when (type) {
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

// ---- Styling ----

inline fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
    // mutate() gives the drawable its own state, so tinting does not reach other drawables sharing
    // that state.
    val wrappedDrawable = mutateAndWrap(drawable)

    applyTint(wrappedDrawable, color)

    return wrappedDrawable
}

fun applyTint(drawable: Drawable, @ColorInt color: Int) {
    // Any existing tint list is cleared before the single color is set.
    drawable.setTintList(null)
    drawable.setTint(color)
}

fun mutateAndWrap(drawable: Drawable): Drawable {
    return WrappedDrawables.wrap(drawable.mutate())
}

/**
 * Bitmaps that are already available are reused. Otherwise the drawable is drawn into a new
 * ARGB_8888 bitmap that is targetSize wide, with the height scaled to keep the aspect ratio.
 */
fun scaleDrawableToBitmap(
    drawable: Drawable,
    targetSize: Int = drawable.intrinsicWidth,
    forceSquare: Boolean = false
): Bitmap {
    // Try to extract an existing bitmap first
    val bitmap = when (drawable) {
        is BitmapHolder -> drawable.bitmap
        is BitmapDrawable -> drawable.bitmap
        else -> null
    }

    if (bitmap != null) {
        var finalBitmap = bitmap
        // Reused bitmaps are rescaled only when forceSquare is set and the width differs.
        // Otherwise the existing bitmap is returned unchanged.
        if (forceSquare && bitmap.width != targetSize) {
            // Height keeps the intrinsic aspect ratio. For example, 200 by 100 at targetSize 100
            // gives 50.
            val targetHeight = drawable.intrinsicHeight * targetSize / drawable.intrinsicWidth
            finalBitmap = Bitmap.createScaledBitmap(bitmap, targetSize, targetHeight, true)
        }
        return finalBitmap
    }

    // Otherwise, create a new bitmap from the drawable
    val initialWidth = drawable.intrinsicWidth
    val initialHeight = drawable.intrinsicHeight
    // Equal intrinsic sides give a square of targetSize. Otherwise the height is scaled as above.
    val initialDeterminant = if (initialWidth == initialHeight) {
        targetSize
    } else {
        initialHeight * targetSize / initialWidth
    }

    val bitmapConfig = Bitmap.Config.ARGB_8888
    val finalBitmap = Bitmap.createBitmap(targetSize, initialDeterminant, bitmapConfig)
    val canvas = Canvas(finalBitmap)
    // Bounds are saved and restored so drawing here does not change where the drawable draws
    // elsewhere.
    val originalBounds = drawable.copyBounds()
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    drawable.setBounds(originalBounds)

    return finalBitmap
}

/**
 * Wraps [context] in the theme overlay given by `materialThemeOverlay`, unless that overlay is already applied.
 */
inline fun wrapThemeContext(context: Context, attrs: AttributeSet?,
    @AttrRes defStyleAttrRes: Int, @StyleRes defStyleResId: Int
): Context {
    // Index 0 of the typed array is the materialThemeOverlay resource; 0 means none is set.
    val t = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttrRes, defStyleResId)
    val themeOverlay = t.getResourceId(0, 0)
    t.recycle()

    // Skipping an overlay that the context already applies keeps the same overlay from being
    // stacked twice.
    val isConsecutiveThemeOverlay = context is OverlayThemeWrapper &&
            context.overlayResId == themeOverlay
    if (themeOverlay != 0 && !isConsecutiveThemeOverlay) {
        val newContext = OverlayThemeWrapper(context, themeOverlay)

        val a = context.obtainStyledAttributes(attrs, themeAttrs)
        // Index 0 is android:theme and index 1 is app:theme, matching the order in themeAttrs.
        var styleId = a.getResourceId(0, 0)
        // Fall back to app:theme.
        if (styleId == 0) {
            styleId = a.getResourceId(1, 0)
        }
        a.recycle()

        if (styleId != 0) {
            // Applying with force set to true lets the view's own theme override values from the
            // overlay.
            newContext.theme.applyStyle(styleId, true)
        }
        return newContext
    }
    return context
}

/**
 * Order matters: wrapThemeContext reads android:theme at index 0 and app:theme at index 1.
 */
val themeAttrs = intArrayOf(android.R.attr.theme, R.attr.theme)

val themeOverlayAttrs = intArrayOf(R.attr.materialThemeOverlay)

// ---- Input ----

// Walks up the view's parents when the editor has no hint of its own.
fun checkHintParents(info: EditorInfo, connection: InputConnection?, view: TextView) {
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        while (parent is View) {
            parent = parent.parent
        }
    }
}

// ---- Flow ----
inline fun createFlow(flow: FlowSource): ListenableTask {
    return wrapCallable(ProducerAdapter(4, flow))
}

fun wrapCallable(resolver: TaskResolver): ListenableTask {
    val completer = TaskCompleter()
    // Linking completer and task before attach lets the resolver complete the task from inside
    // attach.
    completer.pendingFuture = PendingFuture()
    val task = ListenableTask(completer)
    completer.task = task
    // The tag defaults to the resolver's class and is replaced only by a non-null tag returned
    // from attach.
    completer.tag = resolver.javaClass
    try {
        val tag = resolver.attach(completer)
        if (tag != null) {
            completer.tag = tag
        }
    } catch (e: Exception) {
        // Exceptions from attach fail the returned task instead of propagating to the caller.
        task.delegate.setException(e)
    }
    return task
}

// Emits the value, then aborts the collecting flow on behalf of owner.
suspend fun emitAbort(collector: ValueCollector, value: Any?, owner: Any) {
    collector.emit(value)
    // The function never returns normally. The exception carries owner so the flow that owns this
    // abort can tell it apart from others.
    throw AbortFlowException(owner)
}

// Waits for the result, restoring the interrupt flag if the wait was interrupted.
fun getUninterruptibly(result: BlockingResult): Any? {
    var interrupted = false
    try {
        // An interrupt only records the flag and retries get(). Any other exception propagates,
        // and the finally block still restores the flag.
        while (true) {
            try {
                return result.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}
