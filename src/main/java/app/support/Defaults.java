/*
 * Supplies one shared protobuf lite map-entry prototype whose keys and values are both strings.
 */
package app.support;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class Defaults {
    public static final MapEntryLite defaultStringPair = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
