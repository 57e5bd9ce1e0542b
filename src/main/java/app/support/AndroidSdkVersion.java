package app.support;

public abstract class AndroidSdkVersion {
    public static final Integer SDK_INT;

    static {
        Integer num;
        Integer num2;
        try {
            // Looked up by reflection so this class also loads off Android; any failure leaves
            // null.
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
            num2 = num;
        } catch (Throwable unused) {
            num2 = null;
        }
        // Zero or negative values count as unknown, so SDK_INT is either null or positive.
        if (!(num2 == null || num2.intValue() > 0)) {
            num2 = null;
        }
        SDK_INT = num2;
    }
}
