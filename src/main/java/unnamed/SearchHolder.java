package unnamed;

import kotlin.jvm.functions.Function0;

/** A search's view holder: what its dismiss button runs (SearchDismissClickListener). */
public final class SearchHolder {
    public final Function0 dismissAction;

    public SearchHolder(Function0 dismissAction) {
        this.dismissAction = dismissAction;
    }
}
