package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/** A store's state as its screens observe it: the flow holding the current value. */
public final class AppStateProvider {
    public final MutableStateFlow flow;

    public AppStateProvider(MutableStateFlow flow) {
        this.flow = flow;
    }
}
