package unnamed;

import java.util.concurrent.Executor;

/** A list differ's setup: the executor that diffs and the comparison of the items. */
public final class DifferConfig {
    public final Executor executor;
    public final DiffCallbackBase diffCallback;
    public final byte kind;

    public DifferConfig(Executor executor, DiffCallbackBase diffCallback, byte kind) {
        this.executor = executor;
        this.diffCallback = diffCallback;
        this.kind = kind;
    }
}
