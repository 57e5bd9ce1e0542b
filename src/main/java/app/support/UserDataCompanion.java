package app.support;

public final class UserDataCompanion {
    /**
     * The user data written in text; throws when text is not in the format.
     */
    public static Object parse(String text, DataFormat format) {
        format.json.parseToJsonElement(text);
        return new UserData(new UserData.Payload(text));
    }
}
