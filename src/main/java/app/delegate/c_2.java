package app.delegate;

/** DelegatingHandler.log under its obfuscated name. */
public final class c_2 {
    private c_2() {
    }

    public static void c(Object... args) {
        DelegatingHandler.log(args);
    }
}
