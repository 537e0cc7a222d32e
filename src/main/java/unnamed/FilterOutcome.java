package unnamed;

import java.util.List;
import java.util.Set;

/**
 * An account's lists screen state (AccountListsCombine): the lists with whether each holds the
 * account, whether it is busy, the failure to show, the filter option, the failure of a membership
 * load, the list ids being changed and the display options.
 */
public final class FilterOutcome {
    public final List lists;
    public final boolean busy;
    public final RefreshFailure failure;
    public final FilterOption filterOption;
    public final RefreshFailure membershipFailure;
    public final Set pending;
    public final DisplayOptions displayOptions;

    public FilterOutcome(List lists, boolean busy, RefreshFailure failure, FilterOption filterOption,
            RefreshFailure membershipFailure, Set pending, DisplayOptions displayOptions) {
        this.lists = lists;
        this.busy = busy;
        this.failure = failure;
        this.filterOption = filterOption;
        this.membershipFailure = membershipFailure;
        this.pending = pending;
        this.displayOptions = displayOptions;
    }
}
