package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcel
import androidx.media3.common.ParserException
import dralalio.launcher.R
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** AppUtils' jobs: audio service, serializers, parcels, checks, AAC config, drawables, theme overlay, futures. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUtilsTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun audioManagerComesDirectlyOnTheMainThreadAndThroughTheSchedulerOnALooperThread() {
        assertTrue(getAudioManager(app) is AudioManager)
        val thread = HandlerThread("looper").apply { start() }
        val results = LinkedBlockingQueue<Any>()
        try {
            Handler(thread.looper).post { results.put(runCatching { getAudioManager(app) }.getOrElse { it }) }
            assertTrue(results.poll(10, TimeUnit.SECONDS) is AudioManager)
        } finally {
            thread.quit()
        }
    }

    @Test
    fun namedSerializerKeepsTheValueFormUnderItsName() {
        val serializer = createNamedSerializer("Count", Int.serializer())
        assertEquals("Count", serializer.descriptor.serialName)
        assertEquals("5", Json.encodeToString(serializer, 5))
        assertEquals(7, Json.decodeFromString(serializer, "7"))
    }

    @Test
    fun parcelBytesAreReadBackFromTheStart() {
        val parcel = Parcel.obtain()
        Rect(1, 2, 3, 4).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        assertEquals(Rect(1, 2, 3, 4), parseParcelable(bytes, Rect.CREATOR))
    }

    @Test
    fun namesIndicesAndChecks() {
        assertEquals("GRANULARITY_FINE", granularityName(2))
        assertThrows(IllegalArgumentException::class.java) { granularityName(3) }
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { checkArgument("bad", false) }.message)
        assertThrows(IllegalArgumentException::class.java) { checkNonNegative(-1) }
        assertEquals("v", assertThrows(NullPointerException::class.java) { throwIfNull("v", null) }.message)
        assertEquals(3, indexToProfile(2))
        assertEquals(1, indexToProfile(5))
        assertEquals(3, bitmaskToIndex(8))
        assertThrows(IllegalArgumentException::class.java) { bitmaskToIndex(3) }
    }

    @Test
    fun longArraysJoinAndHashFoldsTheHighHalf() {
        assertArrayEquals(longArrayOf(1, 2, 3), concatLongArrays(longArrayOf(1), longArrayOf(), longArrayOf(2, 3)))
        assertEquals(0, hashLong(0x1_0000_0001L))
        assertEquals(java.lang.Long.hashCode(-5L), hashLong(-5L))
        assertTrue(objectsEqual("a", String(charArrayOf('a'))))
    }

    @Test
    fun aacConfigGivesRateChannelsAndCodecs() {
        // Type 2, rate index 4 (44100), channel configuration 2.
        val lc = parseAacConfig(byteArrayOf(0x12, 0x10))
        assertEquals(44100, lc.sampleRate)
        assertEquals(2, lc.channelCount)
        assertEquals("mp4a.40.2", lc.codecs)
        // Type 5 (SBR) at 22050 with the extension rate 44100, then type 2: the extension rate wins.
        val sbr = parseAacConfig(byteArrayOf(0x2B, 0x92.toByte(), 0x08, 0x00))
        assertEquals(44100, sbr.sampleRate)
        assertEquals("mp4a.40.5", sbr.codecs)
    }

    @Test
    fun badAacConfigsThrowParserException() {
        // Channel configuration 8 is marked -1 in the table.
        assertThrows(ParserException::class.java) { parseAacConfig(byteArrayOf(0x12, 0x40)) }
        // Rate index 13 is past the table.
        val wrongIndex = assertThrows(ParserException::class.java) { parseAacConfig(byteArrayOf(0x16, 0x80.toByte())) }
        assertTrue(wrongIndex.message!!.contains("wrong Sampling Frequency Index"))
        // Rate index 15 needs 24 more bits.
        val short = assertThrows(ParserException::class.java) { parseAacConfig(byteArrayOf(0x17, 0x80.toByte())) }
        assertTrue(short.message!!.contains("insufficient data"))
    }

    @Test
    fun tintReachesOnlyTheMutatedDrawable() {
        val original = GradientDrawable().apply { setColor(Color.WHITE); setSize(4, 4) }
        val sibling = original.constantState!!.newDrawable()
        val tinted = tintDrawable(original, Color.RED)
        assertEquals(Color.RED, scaleDrawableToBitmap(tinted).getPixel(1, 1))
        assertEquals(Color.WHITE, scaleDrawableToBitmap(sibling).getPixel(1, 1))
    }

    @Test
    fun drawablesBecomeBitmapsKeepingTheirAspect() {
        val wide = GradientDrawable().apply { setSize(100, 50) }
        wide.setBounds(5, 5, 10, 10)
        val drawn = scaleDrawableToBitmap(wide, 48)
        assertEquals(48, drawn.width)
        assertEquals(24, drawn.height)
        assertEquals(Rect(5, 5, 10, 10), wide.bounds)
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888)
        assertSame(bitmap, scaleDrawableToBitmap(BitmapHolder(bitmap), 40))
        assertEquals(5, scaleDrawableToBitmap(BitmapHolder(bitmap), 10, true).height)
    }

    @Test
    fun themeOverlayIsAppliedOnce() {
        val style = R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox
        val wrapped = wrapThemeContext(app, null, 0, style)
        assertEquals(R.style.ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox, (wrapped as OverlayThemeWrapper).overlayResId)
        assertSame(wrapped, wrapThemeContext(wrapped, null, 0, style))
        assertSame(app, wrapThemeContext(app, null, 0, 0))
    }

    @Test
    fun flowFutureGetsTheFirstValueAndAttachFailuresFailIt() {
        assertEquals(7, createFlow(flowOf(7, 8)).get(10, TimeUnit.SECONDS))
        val failed = wrapCallable(object : TaskResolver {
            override fun attach(completer: TaskCompleter): Any? = throw IllegalStateException("no")
        })
        assertEquals("no", assertThrows(ExecutionException::class.java) { failed.get() }.cause!!.message)
        val endless = createFlow(flow { awaitCancellation() })
        endless.cancel(false)
        assertTrue(endless.isCancelled)
    }

    @Test
    fun emitAbortEmitsThenAbortsForItsOwner() = runBlocking {
        val seen = ArrayList<Any?>()
        val owner = Any()
        val abort = runCatching { emitAbort(ValueCollector(FlowCollector { seen.add(it) }), 3, owner) }.exceptionOrNull()
        assertEquals(listOf<Any?>(3), seen)
        // AbortFlowException is internal to kotlinx.coroutines, so its owner is read by reflection.
        assertEquals("kotlinx.coroutines.flow.internal.AbortFlowException", abort!!.javaClass.name)
        assertSame(owner, abort.javaClass.getField("owner").get(abort))
    }

    @Test
    fun interruptedWaitIsRetriedAndTheFlagRestored() {
        var calls = 0
        val result = BlockingResult { if (calls++ == 0) throw InterruptedException() else "done" }
        assertEquals("done", getUninterruptibly(result))
        assertTrue(Thread.interrupted())
    }
}
