package np.manager;

/**
 * Stand-in for the app protector's runtime, which can't be had: the real one binds the native
 * method bodies of protected classes. Here every class has Java bodies, so it binds nothing.
 */
public final class Protect {
    private Protect() {
    }

    public static void classesInit0(int index) {
    }
}
