package unnamed;

import java.util.List;
import java.util.Set;

/**
 * The rules screen's state (RulesViewModel.uiState): the rules in their shown order, the list's load
 * state (idle while loading, loaded, or the error) and the rule fields the server keeps
 * (SortMode: hint, priority, reordering; null until the first load).
 */
public final class RulesUiState {
    public final List rules;
    public final ViewState status;
    public final Set features;

    public RulesUiState(List rules, ViewState status, Set features) {
        this.rules = rules;
        this.status = status;
        this.features = features;
    }

    public RulesUiState() {
        this(KotlinEmptyList.n, ViewStateIdle.INSTANCE, null);
    }

    public final List getRules() {
        return this.rules;
    }

    /** A copy with the given fields; a set bit of mask (1 rules, 2 status, 4 features) keeps the current one. */
    public static RulesUiState copy$default(RulesUiState state, List rules, ViewState status, Set features, int mask) {
        return new RulesUiState((mask & 1) != 0 ? state.rules : rules, (mask & 2) != 0 ? state.status : status,
                (mask & 4) != 0 ? state.features : features);
    }
}
