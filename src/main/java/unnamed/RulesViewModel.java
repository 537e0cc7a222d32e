/*
 * Keeps a list of rules in a state flow, and reloads, reorders and saves them. The last loaded
 * list stays in rules, while uiState holds the list as shown, which moveRule may reorder locally.
 * commitReorder compares the id order of both and runs the reorder action only when it differs,
 * launching the restore action when selectItem returns false. reload cancels any running load,
 * marks the state idle and starts the load action in the view model scope, and setRules publishes
 * a loaded list with a flag for emptiness. The channel backs rulesFlow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;
import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.functions.Function2;

public final class RulesViewModel extends AdminAccountViewModel {

    public final Flow rulesFlow;

    public final StateFlow uiState;

    public List rules;

    public final Channel channel;

    public final MutableStateFlow state;

    public Job rulesJob;

    public RulesViewModel(final SavedStateHandle savedStateHandle, final StatsRepository statsRepository, final Authorizer alternateAccountRepository) {
        super(savedStateHandle, statsRepository, alternateAccountRepository);
        this.state = StateFactory.create(new RulesUiState());
        this.uiState = ThemeUtils.asReadOnlyState(state);
        this.rules = KotlinEmptyList.n;
        this.channel = AvatarLoader.create(Integer.MAX_VALUE, 6, null);
        this.rulesFlow = ChannelFlows.flowNoRetain(channel);
        // Loading starts as soon as the view model exists; state, uiState and rules must be set
        // before this call because reload reads them.
        this.reload();
    }

    public final void commitReorder() {
        Iterable items = ((RulesUiState) ((StateFlow) uiState).getValue()).getRules();
        // Collects the ids in the shown order so they can be compared with the loaded order below.
        final ArrayList presence = new ArrayList<>(CollectionUtils2.mapLimit(items, 10));
        Iterator presence_iterator = items.iterator();
        while (presence_iterator.hasNext()) {
            Object key = presence_iterator.next();
            presence.add(((Repository) key).getId());
        }
        final Iterable origin = this.rules;
        final ArrayList origin_presence = new ArrayList<>(CollectionUtils2.mapLimit(origin, 10));
        final Iterator origin_iterator = origin.iterator();
        while (origin_iterator.hasNext()) {
            Object inst = origin_iterator.next();
            origin_presence.add(((Repository) inst).getId());
        }
        // Nothing is sent when the id order is unchanged, e.g. moving a rule away and back yields
        // the same id list.
        if (!presence.equals(origin_presence)
                // SuspendingAction's kind 23 and RefreshCoroutine's kind 15, written out in RulesActions.
                && !this.selectItem("reorder rules", RulesActions.reorder(this, items))) {
            ug5.v(AvatarLoader.viewModelScope(this), null, null, RulesActions.restore(this), 3);
        }
    }

    /**
     * A rule is valid when its text is not blank and its priority is blank or, once trimmed,
     * accepted by IntParser.toIntOrNull.
     */
    public static boolean isValidRule(RuleForm obj) {
        return !StringUtils2.isBlank(obj.getText())
                && (StringUtils2.isBlank(obj.getPriority())
                        || IntParser.toIntOrNull(StringUtils2.trim(obj.getPriority()).toString()) != null);
    }

    /**
     * Out-of-range indexes and from == to leave the state untouched. Otherwise the item is removed
     * and inserted at to, e.g. moving 0 to 2 in [a, b, c] gives [b, c, a]. The rules field keeps
     * the loaded order here.
     */
    public final void moveRule(int from, int to) {
        StateFlow holder = this.uiState;
        Collection items = ((RulesUiState) ((StateFlow) holder).getValue()).getRules();
        if (from >= 0) {
            if (from < items.size()) {
                if (to >= 0) {
                    if (to < items.size()) {
                        if (from != to) {
                            ArrayList root = new ArrayList<>(items);
                            Object move = root.remove(from);
                            root.add(to, move);
                            // Copy mask 6 keeps the second and third fields from the current
                            // state, so only the list is replaced.
                            this.state.setValue(RulesUiState.copy$default((RulesUiState) ((StateFlow) holder).getValue(), root, null, null, 6));
                        }
                    }
                }
            }
        }
    }

    public final void reload() {
        Job job = this.rulesJob;
        if (job != null) {
            // Cancels the previous load so it does not keep running alongside the new one.
            job.cancel(null);
        }
        MutableStateFlow truth = this.state;
        RulesUiState current = (RulesUiState) this.uiState.getValue();
        // Copy mask 5 keeps the first and third fields, so the list stays on screen while the view
        // state turns idle.
        truth.setValue(RulesUiState.copy$default(current, null, ViewStateIdle.INSTANCE, null, 5));
        // LoadPagesCoroutine's kind 4, written out in RulesActions.
        Function2 block = RulesActions.load(this);
        // The job is kept so the next reload can cancel it.
        this.rulesJob = ug5.v(AvatarLoader.viewModelScope(this), null, null, block, 3);
    }

    public final void setRules(List rules) {
        this.rules = rules;
        MutableStateFlow truth = this.state;
        RulesUiState current = (RulesUiState) ((StateFlow) this.uiState).getValue();
        Loaded create = new Loaded(rules.isEmpty());
        // Copy mask 4 replaces both the list and the view state and keeps only the third field.
        truth.setValue(RulesUiState.copy$default(current, rules, create, null, 4));
    }

    /**
     * Returns the given list itself when a rule lacks a priority, otherwise the result of sortBy
     * with a NonZeroPredicate of kind 5; an empty list skips the loop and is sorted.
     */
    public static List sortIfNeeded(ArrayList list) {
        // Keep the given order as soon as one rule has no priority
        if (!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object item = list.get(i);
                i++;
                if (((Repository) item).getPriority() == null) {
                    return list;
                }
            }
        }
        return CollectionUtils.sortBy(list, new NonZeroPredicate((byte) 5));
    }
}
