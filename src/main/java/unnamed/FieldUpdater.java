/*
 * Callback that stores a dialog choice in QuotePolicyDialogController's view model and then calls
 * repository.update(). Kind 0 stores a String as policyName; any other kind stores an
 * InteractionPolicy as postPolicy. It returns UnitObject.instance, since Function1 must return a
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FieldUpdater implements Function1 {
    public final byte kind;
    public final QuotePolicyDialogController owner;

    public FieldUpdater(QuotePolicyDialogController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Stores the picked value, as invoke does (the dialogs' choice listener calls it so). */
    public final void accept(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        UnitObject unitObject = UnitObject.instance;
        QuotePolicyDialogController quotePolicyDialogController = this.owner;
        switch (kind) {
            case 0:
                String text = (String) value;
                quotePolicyDialogController.viewModel.policyName = text;
                // update runs after the field is set, so it sees the new value. A value of the
                // wrong type fails at the cast before anything is stored.
                quotePolicyDialogController.repository.update();
                return unitObject;
            default:
                InteractionPolicy interactionPolicy = (InteractionPolicy) value;
                quotePolicyDialogController.viewModel.postPolicy = interactionPolicy;
                quotePolicyDialogController.repository.update();
                return unitObject;
        }
    }
}
