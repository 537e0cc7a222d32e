package unnamed;

import kotlinx.coroutines.flow.SharedFlowKt;

/** kotlinx.coroutines' marker for a shared flow's missing initial value. */
public final class q87 {
    public static final Object a = SharedFlowKt.NO_VALUE;

    private q87() {
    }
}
