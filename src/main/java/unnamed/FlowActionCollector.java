/*
 * Collects flow values for a ModerationViewModel. The kind byte fixed at construction chooses
 * which of two handlers invoke runs, so one class serves two different collections.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

public final class FlowActionCollector implements SuspendFunction2 {
    public final byte kind;
    public final ModerationViewModel this$0;

    public FlowActionCollector(ModerationViewModel moderationViewModel, byte kind) {
        this.kind = kind;
        this.this$0 = moderationViewModel;
    }

    /**
     * Kind 0 appends a non-null Account3. Any other kind puts a non-null Account2 into the
     * moderation state. Null values are ignored, and Unit is always returned.
     */
    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        byte kind = this.kind;
        UnitObject unitObject = UnitObject.instance;
        ModerationViewModel moderationViewModel = this.this$0;
        switch (kind) {
            case 0:
                Account3 account3 = (Account3) obj;
                if (account3 != null) {
                    moderationViewModel.appendItem(account3);
                }
                return unitObject;
            default:
                Account2 account = (Account2) obj;
                if (account != null) {
                    // The current state is read so that every field not being replaced carries
                    // over into the copy.
                    MutableStateFlow stateFlowHolder = moderationViewModel.moderationState;
                    ModerationState state = (ModerationState) stateFlowHolder.getValue();
                    // Every ModerationState field is copied unchanged except the sixth argument,
                    // forced to false, and the seventh, which takes the new account.
                    stateFlowHolder.setValue(state.copy(state.getAccount(), state.getCount(), state.getRelationship(), state.isUpdating(), state.getHasError(), false, account, state.groupState));
                }
                return unitObject;
        }
    }
}
