/*
 * Plugs ArrayList into ListSerializerBase for kotlinx.serialization. Decoding builds into an
 * ArrayList that serves as its own builder, and encoding iterates any Collection. The descriptor
 * wraps the element serializer's descriptor, so the list type is described by what it holds.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ArrayListClassDesc;

public final class ArrayListSerializer extends ListSerializerBase {
    public final ArrayListClassDesc descriptor;

    public ArrayListSerializer(KSerializer kSerializer) {
        super(kSerializer);
        this.descriptor = new ArrayListClassDesc(kSerializer.getDescriptor());
    }

    @Override // app.support.ListSerializerBase
    public final Object emptyBuilder() {
        return new ArrayList();
    }

    @Override // app.support.ListSerializerBase
    public final Object toBuilder(Object obj) {
        // Returns the same list cast, not a copy, so later inserts change the passed object;
        // anything other than an ArrayList throws ClassCastException.
        return (ArrayList) obj;
    }

    @Override // app.support.ListSerializerBase
    public final int builderSize(Object obj) {
        return ((ArrayList) obj).size();
    }

    /**
     * Index i must lie in 0..size, and elements at or after it shift right by one.
     */
    @Override // app.support.ListSerializerBase
    public final void insert(int i, Object obj, Object obj2) {
        ((ArrayList) obj).add(i, obj2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override // app.support.ListSerializerBase
    public final Iterator iterator(Object obj) {
        return ((Collection) obj).iterator();
    }

    @Override // app.support.ListSerializerBase
    public final int collectionSize(Object obj) {
        return ((Collection) obj).size();
    }

    @Override // app.support.ListSerializerBase
    public final Object allocateFrom(Object obj) {
        // Copies the given Collection into a fresh ArrayList.
        return new ArrayList((Collection) obj);
    }
}
