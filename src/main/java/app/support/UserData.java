package app.support;

/**
 * The data of the user's account, as the launcher's server gives it.
 */
public final class UserData {
    public static final UserDataCompanion Companion = new UserDataCompanion();
    public final Payload payload;

    public UserData(Payload payload) {
        this.payload = payload;
    }

    public static final class Payload {
        public final String text;

        public Payload(String text) {
            this.text = text;
        }
    }
}
