/*
 * Keeps a SessionsState in a MutableStateFlow, exposed read-only as state, plus an event channel
 * exposed as eventFlow, and starts loading as soon as it is built. restart cancels any running
 * load, swaps in a state copy made by SessionsState.copy$default with true as its second argument,
 * and launches a new load job in this view model's scope.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class PagedStateViewModel extends BaseViewModel {
    public final ApiService source;
    public final MutableStateFlow stateFlow;
    public final StateFlow state;
    public final Channel events;
    public final Flow eventFlow;
    public Job loadJob;

    public PagedStateViewModel(ApiService callback2) {
        super();
        // Calling getClass() on a null argument throws NullPointerException, so a null ApiService
        // fails here.
        callback2.getClass();
        this.source = callback2;
        this.stateFlow = StateFactory.create(new SessionsState());
        this.state = new ReadOnlyState(FlowUtils.asReadOnly(stateFlow));
        this.events = ChannelFactory2.createChannel(Integer.MAX_VALUE, 6, null);
        this.eventFlow = ChannelFlows.asFlow(events);

        // restart reads stateFlow and loadJob, so it must run after every field above is set.
        restart();
    }

    public final void restart() {
        Job job2 = loadJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        // A compare-and-set loop: if the state changed between getValue and compareAndSet, it
        // reads again and retries, so no concurrent update is lost and each call launches exactly
        // one job.
        while (true) {
            MutableStateFlow mutableState = this.stateFlow;
            Object value = mutableState.getValue();
            Object obj = (SessionsState) value;

            SessionsState sessionsState = SessionsState.copy$default((SessionsState) obj, null, true, null, null, 9);
            if (mutableState.compareAndSet(value, sessionsState)) {
                this.loadJob = CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new MultiStateSuspendLambda((byte) 10, null, this), 3);
                return;
            }
        }
    }
}
