package unnamed;

/** Which HTTP headers carry credentials. */
public final class HeaderPolicy {
    private HeaderPolicy() {
    }

    /** Authorization, Cookie, Proxy-Authorization and Set-Cookie, in any case. */
    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
