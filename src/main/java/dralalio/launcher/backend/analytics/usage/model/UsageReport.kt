package dralalio.launcher.backend.analytics.usage.model

import app.support.ServiceFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The launcher's report of how it is used, in lists of its entries; no line shows the entries'
 * fields, so each is written as an empty object.
 */
class UsageReport {
    class FeedEntry {
        object `$serializer` : KSerializer<FeedEntry> by EntrySerializer("FeedEntry", ::FeedEntry)
    }

    class Launch {
        object `$serializer` : KSerializer<Launch> by EntrySerializer("Launch", ::Launch)
    }

    class Notification {
        object `$serializer` : KSerializer<Notification> by EntrySerializer("Notification", ::Notification)
    }

    class Activity {
        object `$serializer` : KSerializer<Activity> by EntrySerializer("Activity", ::Activity)
    }

    class SurveyResponse {
        object `$serializer` : KSerializer<SurveyResponse> by EntrySerializer("SurveyResponse", ::SurveyResponse)
    }

    companion object {
        /** The serializers of its field and of its five lists, each made when first read. */
        @JvmField
        val childSerializers = (17..22).map { lazy(ServiceFactory(it)) }.toTypedArray()
    }

    private class EntrySerializer<T : Any>(name: String, private val make: () -> T) : KSerializer<T> {
        override val descriptor = buildClassSerialDescriptor("dralalio.launcher.backend.analytics.usage.model.UsageReport.$name")

        override fun serialize(encoder: Encoder, value: T) = encoder.encodeStructure(descriptor) {}

        override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
            while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) {
            }
            make()
        }
    }
}
