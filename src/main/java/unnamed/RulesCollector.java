package unnamed;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The rules screen's collectors, told apart by the order of their arguments: (activity, list)
 * shows the rules state with the keys of the changes running (the pair FlowCombiner's kind 10
 * makes) in the list; (list, activity) takes the rule the view model just added and scrolls it into view.
 */
public final class RulesCollector implements Function2 {
    public final boolean showsState;
    public final AdminRulesActivity activity;
    public final AdminListLayout listLayout;

    public RulesCollector(AdminRulesActivity activity, AdminListLayout listLayout, Continuation continuation) {
        this.showsState = true;
        this.activity = activity;
        this.listLayout = listLayout;
    }

    public RulesCollector(AdminListLayout listLayout, AdminRulesActivity activity, Continuation continuation) {
        this.showsState = false;
        this.activity = activity;
        this.listLayout = listLayout;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AdminRulesAdapter adapter = activity.adapter;
        if (showsState) {
            RulesUiState state = (RulesUiState) ((Pair) value).getFirst();
            Set features = state.features;
            adapter.rules.clear();
            adapter.rules.addAll(state.getRules());
            // Rows may be dragged only where the server takes a new order.
            adapter.reorderEnabled = features != null && features.contains(SortMode.REORDER);
            adapter.pendingKeys = (Set) ((Pair) value).getSecond();
            adapter.notifyDataSetChanged();
            listLayout.showState(state.status);
        } else {
            listLayout.scrollToPositionIfHidden(adapter.rules.indexOf(value));
        }
        return Unit.INSTANCE;
    }
}
