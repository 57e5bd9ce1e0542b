package app.support

import android.os.StatFs
import coil3.disk.DiskCache
import dralalio.launcher.backend.takeout.model.TakeoutRequestErrorResponse
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.themes.ThemeSettings
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.datetime.UtcOffset
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private fun value(kind: Int) = ServiceFactory(kind).invoke()

    @Test
    fun aSerializerIsBuiltWhenItsReaderFirstReadsIt() {
        val error = TakeoutRequestErrorResponse.childSerializers[0]
        assertFalse(error.isInitialized())
        val serializer = error.value as KSerializer<*>
        assertEquals("dralalio.launcher.backend.takeout.model.TakeoutRequestError", serializer.descriptor.serialName)
        assertSame(serializer, TakeoutRequestError.serializer())
        assertSame(serializer, error.value)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun enumsAreWrittenUnderTheirSerialNamesInConstantOrder() {
        val mode = ThemeSettings.childSerializers[1].value as KSerializer<TextThemeMode>
        assertEquals("\"dark\"", Json.encodeToString(mode, TextThemeMode.DARK))
        assertEquals(TextThemeMode.LIGHT, Json.decodeFromString(mode, "\"light\""))
        val shape = value(13) as KSerializer<MaskShape>
        assertEquals("\"rounded_square\"", Json.encodeToString(shape, MaskShape.ROUNDED_SQUARE))
        assertEquals("{}", Json.encodeToString(value(10) as KSerializer<Any>, dralalio.launcher.themes.ThemeFont.Pro))
        val timeBased = value(14) as SerialDescriptor
        assertEquals("nanoseconds", timeBased.getElementName(0))
        assertEquals(1, timeBased.elementsCount)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun offsetFormatsWriteAndReadAsKotlinxDatetimeDoes() {
        val basic = ((value(23) as ResultHolder).first as EntryGroup).format
        val fourDigits = ((value(24) as ResultHolder).first as EntryGroup).format
        val iso = ((value(25) as ResultHolder).first as EntryGroup).format
        for (offset in listOf(UtcOffset(0), UtcOffset(5, 30), UtcOffset(-3, 0, -15))) {
            assertEquals(UtcOffset.Formats.ISO_BASIC.format(offset), basic.format(offset))
            assertEquals(UtcOffset.Formats.FOUR_DIGITS.format(offset), fourDigits.format(offset))
            assertEquals(UtcOffset.Formats.ISO.format(offset), iso.format(offset))
        }
        assertEquals(UtcOffset(0), basic.parse("z"))
        assertEquals(UtcOffset(5, 30), iso.parse("+05:30"))
        val plus = ZoneOffset.ofHoursMinutes(5, 30)
        assertEquals("+05:30", (value(26) as DateTimeFormatter).format(plus))
        assertEquals("+0530", (value(27) as DateTimeFormatter).format(plus))
        assertEquals("Z", (value(27) as DateTimeFormatter).format(ZoneOffset.UTC))
        assertEquals("+0000", (value(28) as DateTimeFormatter).format(ZoneOffset.UTC))
    }

    @Test
    fun theDiskCacheTakesTwoPercentOfItsVolumeWithinTenAndTwoHundredFiftyMiB() {
        val cache = value(-1) as DiskCache
        assertEquals("coil3_disk_cache", cache.directory.name)
        assertEquals(10485760L, cache.maxSize)
        val path = cache.directory.toFile().absolutePath
        ShadowStatFs.registerStats(path, 2621440, 0, 0)
        assertEquals(214748364L, (value(29) as DiskCache).maxSize)
        ShadowStatFs.registerStats(path, 26214400, 0, 0)
        assertEquals(262144000L, (value(29) as DiskCache).maxSize)
    }

    @Test
    fun theListenerCountsAsConnectedOnlyWhileTheSystemHasItConnected() {
        NotificationListenerHolder.instance = null
        assertEquals(false, value(15))
        val listener = Robolectric.setupService(NotificationListener::class.java)
        assertEquals(false, value(15))
        listener.onListenerConnected()
        assertEquals(true, value(15))
        listener.onListenerDisconnected()
        assertEquals(false, value(15))
    }
}
