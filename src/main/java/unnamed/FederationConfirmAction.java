package unnamed;

import kotlin.jvm.functions.Function0;

/** The instance pane's confirmed allow-list change: kind 0 takes the server off the allow list, kind 1 allows it. */
public final class FederationConfirmAction implements Function0 {
    public final AdminInstanceFragment fragment;
    public final byte kind;

    public FederationConfirmAction(AdminInstanceFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.fragment.getViewModel().setAllowed(this.kind != 0);
        return UnitObject.instance;
    }
}
