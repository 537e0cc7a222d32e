package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlinx.coroutines.flow.StateFlow;

/** A state flow's value as a bound property reference (the flow's ::value). */
public final class StateGetter extends PropertyReference0Impl {
    public StateGetter(StateFlow flow) {
        super(flow, StateFlow.class, "value", "getValue()Ljava/lang/Object;", 0);
    }

    @Override
    public final Object get() {
        return ((StateFlow) this.receiver).getValue();
    }
}
