package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * kotlinx.coroutines' read-only shared flow (what shareIn and asSharedFlow return): a view of a
 * shared flow that cannot emit, holding the sharing job if one was launched; a SuspendBlock too,
 * as the search's pages take it (SearchFragment.createFlow).
 */
public final class ErrorPolicy implements SharedFlow<Object>, SuspendBlock {
    private final SharedFlow flow;
    public final Job job;

    public ErrorPolicy(SharedFlow flow, Job job) {
        this.flow = flow;
        this.job = job;
    }

    @Override
    public List getReplayCache() {
        return this.flow.getReplayCache();
    }

    @Override
    public Object collect(EmitCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }
}
