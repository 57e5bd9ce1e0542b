/*
 * Reads Android's Build.VERSION.SDK_INT by reflection once, at class load, and leaves SDK_INT null
 * off Android or when the value is unusable.
 */
package app.support;

public abstract class AndroidSdkVersion {
    public static final Integer SDK_INT;

    static {
        Integer readValue;
        Integer sdkInt;
        try {
            Object fieldValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (fieldValue instanceof Integer) {
                readValue = (Integer) fieldValue;
            } else {
                readValue = null;
            }
            sdkInt = readValue;
        } catch (Throwable unused) {
            sdkInt = null;
        }
        // Only positive values are kept, so a reading of 0 or a negative number becomes null.
        if (!(sdkInt == null || sdkInt.intValue() > 0)) {
            sdkInt = null;
        }
        SDK_INT = sdkInt;
    }
}
