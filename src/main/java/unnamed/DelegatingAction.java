/*
 * One-argument callback that takes a Boolean, refreshes the owning poll dialog's buttons and
 * returns the unit object.
 */
package unnamed;

public final class DelegatingAction implements Function1 {
    public final byte kind;
    public final PollDialogFragment owner;

    public DelegatingAction(PollDialogFragment pollDialogFragment, byte b) {
        this.kind = b;
        this.owner = pollDialogFragment;
    }

    @Override
    public final Object invoke(Object bool) {
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;
        PollDialogFragment pollDialogFragment = this.owner;
        ((Boolean) bool).getClass();
        // Every kind value takes the same path to updateButtons.
        switch (b) {
            case 0:
                pollDialogFragment.updateButtons();
                break;
            default:
                pollDialogFragment.updateButtons();
                break;
        }
        return unitObject;
    }
}
