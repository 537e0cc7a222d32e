/*
 * Suspend callback for RelationshipViewModel whose type byte picks the branch: type 0 forwards a
 * non-null Account3 to notifyUpdated, and any other type stores a Relationship and its id in the
 * view model's two state holders. It returns the Unit singleton, or the suspension marker when
 * notifyUpdated suspends.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowEmitter implements SuspendFunction2 {
    public final byte type;
    public final RelationshipViewModel owner;

    public FlowEmitter(RelationshipViewModel owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        byte b = this.type;
        UnitObject unitObject = UnitObject.instance;
        RelationshipViewModel relationshipViewModel = this.owner;
        switch (b) {
            case 0:
                Account3 account3 = (Account3) obj;
                // A null account is skipped without calling the view model.
                if (account3 == null) {
                    return unitObject;
                }
                Object notifyUpdated = relationshipViewModel.notifyUpdated(account3, continuation);
                // Passes the suspension marker up so the coroutine resumes this call later; any
                // other result falls through to return Unit.
                if (notifyUpdated == CoroutineState.COROUTINE_SUSPENDED) {
                    return notifyUpdated;
                }
                break;
            default:
                // Unlike type 0, null is not filtered here; the label state receives the
                // relationship's id.
                Relationship accountEntity = (Relationship) obj;
                relationshipViewModel.relationshipState.setValue(accountEntity);
                relationshipViewModel.relationshipLabelState.setValue(accountEntity.getId());
                break;
        }
        return unitObject;
    }
}
