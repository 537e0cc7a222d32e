/*
 * IOException whose message names the FetchError, keeping it with an optional status code; in i,
 * bit 2 drops the code and bit 4 drops the cause.
 */
package unnamed;

import java.io.IOException;

public final class FederatedEmojiCatalogueException extends IOException {
    public final FetchError failure;
    public final Integer statusCode;

    public FederatedEmojiCatalogueException(FetchError fetchError, Integer code, Throwable cause, int i) {
        super("Federated emoji catalogue failed: " + fetchError.name(), (i & 4) != 0 ? null : cause);
        this.failure = fetchError;
        this.statusCode = (i & 2) != 0 ? null : code;
    }
}
