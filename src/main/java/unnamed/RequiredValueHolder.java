/*
 * Supplies the firstDeferred value of a StatusUpdateState as a DiffItem; when that value is null,
 * the message "Required value was null." goes to Errors.illegalState instead.
 */
package unnamed;

public final class RequiredValueHolder extends RequiredValueBase {
    public final StatusUpdateState value;

    public RequiredValueHolder(StatusUpdateState activationState) {
        this.value = activationState;
    }

    @Override
    public final DiffItem requireValue() {
        StatusViewData deferredValue = this.value.firstDeferred;
        if (deferredValue != null) {
            return deferredValue;
        }
        Errors.illegalState("Required value was null.");
        return null;
    }
}
