/*
 * A single shared instance exposed as INSTANCE; the class adds nothing beyond what
 * CoroutineSupport provides.
 */
package unnamed;

public final class MainDispatcher extends CoroutineSupport {
    public static final MainDispatcher INSTANCE = new MainDispatcher();
}
