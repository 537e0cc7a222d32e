/*
 * Pairs an account id with a TransformWrapper built around the given function.
 */
package unnamed;

public final class TokenSession {
    public final String accountId;
    public final TransformWrapper client;

    public TokenSession(String str, Function1 function1) {
        this.accountId = str;
        this.client = new TransformWrapper(function1, (byte) 1);
    }
}
