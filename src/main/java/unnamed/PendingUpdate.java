/*
 * Holds a capture callback, an insertion-ordered set of captured ids and an account id.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class PendingUpdate {
    public kotlin.jvm.functions.Function0 onCapture;
    public final LinkedHashSet capturedIds = new LinkedHashSet();
    public Long accountId;
}
