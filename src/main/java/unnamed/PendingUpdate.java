package unnamed;

import java.util.LinkedHashSet;

public final class PendingUpdate {
    public kotlin.jvm.functions.Function0 callback;
    /**
     * Insertion order is kept and duplicate ids are stored once.
     */
    public final LinkedHashSet pendingIds = new LinkedHashSet();
    public Long lastTime;
}
