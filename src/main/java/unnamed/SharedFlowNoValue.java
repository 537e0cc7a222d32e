package unnamed;

import kotlinx.coroutines.flow.SharedFlowKt;

/** kotlinx.coroutines' marker for a shared flow's missing initial value. */
public final class SharedFlowNoValue {
    public static final Object a = SharedFlowKt.NO_VALUE;

    private SharedFlowNoValue() {
    }
}
