/*
 * Holds one shared protobuf map-entry default instance with string keys and string values.
 */
package app.support;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class DefaultTypes
{
    public static final MapEntryLite PAIR_TYPE;
    
    static {
        PAIR_TYPE = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }
}
