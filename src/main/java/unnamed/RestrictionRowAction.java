package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

/**
 * A server restriction's row actions (AdminActionsLambda's last kind; InstanceAction is the
 * servers' admin actions): kind 0 opens the restriction in the editor, kind 1 lifts it, any other
 * kind opens the server's details.
 */
public final class RestrictionRowAction implements Provider2 {
    public final AdminFederationActivity activity;
    public final CertificateEntry restriction;
    public final byte kind;

    public RestrictionRowAction(AdminFederationActivity activity, CertificateEntry restriction, byte kind) {
        this.activity = activity;
        this.restriction = restriction;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                activity.openRestrictionEditor(restriction.domain);
                break;
            case 1:
                activity.getViewModel().lift(restriction);
                break;
            default:
                activity.openInstance(restriction.domain);
                break;
        }
        return UnitObject.instance;
    }
}
