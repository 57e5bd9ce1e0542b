/*
 * Encodes and decodes a list-like value through kotlinx.serialization as a collection whose
 * elements are each written or read by elementSerializer. Subclasses supply the builder
 * operations. serialize walks the value with iterator and collectionSize. deserialize and merge
 * start a builder (empty, or made from an earlier value), insert the decoded elements by index and
 * finish with allocateFrom.
 */
package app.support;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer of a list-like value written as a collection of elements with elementSerializer.
 * Reading fills a builder and gives the value that allocateFrom makes of it.
 */
public abstract class ListSerializerBase implements KSerializer {
    public final KSerializer elementSerializer;

    public ListSerializerBase(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    public abstract Object emptyBuilder();

    public abstract Object toBuilder(Object value);

    public abstract int builderSize(Object builder);

    public abstract void insert(int index, Object builder, Object element);

    public abstract Iterator iterator(Object value);

    public abstract int collectionSize(Object value);

    public abstract Object allocateFrom(Object builder);

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Exactly size elements are written, so iterator must yield at least collectionSize
        // elements; with fewer, next would throw partway through the collection.
        int size = collectionSize(value);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator iterator = iterator(value);
        for (int i = 0; i < size; i++) {
            composite.encodeSerializableElement(descriptor, i, this.elementSerializer, iterator.next());
        }
        composite.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return merge(decoder, null);
    }

    /**
     * Reads elements after those of previous (when not null) into its builder.
     */
    public final Object merge(Decoder decoder, Object previous) {
        // Elements already in previous keep their slots: start is their count, so decoded index i
        // lands at start + i; e.g. 3 earlier elements and 2 read give slots 3 and 4.
        Object builder = previous == null ? emptyBuilder() : toBuilder(previous);
        int start = builderSize(builder);
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // A decoder that reads sequentially gives the size up front; otherwise each element's
        // index is asked for until DECODE_DONE.
        if (composite.decodeSequentially()) {
            int size = composite.decodeCollectionSize(descriptor);
            for (int i = 0; i < size; i++) {
                readElement(composite, start + i, builder);
            }
        } else {
            int index;
            while ((index = composite.decodeElementIndex(descriptor)) != CompositeDecoder.DECODE_DONE) {
                readElement(composite, start + index, builder);
            }
        }
        composite.endStructure(descriptor);
        return allocateFrom(builder);
    }

    /**
     * Decodes one element with elementSerializer and passes it to insert at the already shifted
     * index.
     */
    private void readElement(CompositeDecoder composite, int index, Object builder) {
        insert(index, builder, composite.decodeSerializableElement(getDescriptor(), index, this.elementSerializer, null));
    }
}
