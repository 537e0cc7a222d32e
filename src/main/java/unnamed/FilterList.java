package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The filter ids chosen, as a state others observe; update adds or removes one. */
public final class FilterList {
    public final MutableStateFlow ids = StateFlowKt.MutableStateFlow(new LinkedHashSet<String>());

    public final void update(String filterId, FilterMode mode) {
        Set<String> next = new LinkedHashSet<>((Set<String>) this.ids.getValue());
        if (mode == FilterMode.ADD) {
            next.add(filterId);
        } else {
            next.remove(filterId);
        }
        this.ids.setValue(next);
    }
}
