package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

/**
 * A domain permission draft's row actions (AdminActionsLambda's kind 19): kind 0 asks to accept
 * it, any other kind removes it (DomainSubscriptionDraftHandler's kind 1, the domain not excluded).
 */
public final class DraftAction implements Provider2 {
    public final AdminDomainSubscriptionsActivity activity;
    public final DomainPermissionDraft draft;
    public final byte kind;

    public DraftAction(AdminDomainSubscriptionsActivity activity, DomainPermissionDraft draft, byte kind) {
        this.activity = activity;
        this.draft = draft;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            activity.showDraftAcceptDialog(draft);
        } else {
            new DomainSubscriptionDraftHandler(activity, draft, (byte) 1).a(Boolean.FALSE);
        }
        return UnitObject.instance;
    }
}
