/*
 * Click handlers for one DomainAllow entry; kind picks the handler. Kind 0 builds a confirmation
 * dialog for disallowing the domain. Kind 1 calls activity.openInstance with the domain. Any other
 * kind submits the removal through the view model. Kind 0 gives the dialog a kind 2 provider for
 * the same domain, so the flow is confirm first, then submit.
 */
package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;

public final class FederationActionProvider implements Provider2 {
    public final byte kind;
    public final AdminFederationActivity activity;
    public final DomainAllow domain;
    public FederationActionProvider(AdminFederationActivity activity, DomainAllow domain, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.domain = domain;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                final int ZERO_CODE = AdminFederationActivity.ZERO_CODE;
                final String displayDomain = (String) DomainFormatter.display(domain.domain);
                final String title = activity.getString(R.string.admin_federation_disallow_title, new Object[]{
                        displayDomain
                });
                title.getClass();
                // The body text depends on the scope in the view model's current server info. When
                // there is no info yet, action is -1.
                final DomainInfo value = (DomainInfo) ((StateFlow) activity.getViewModel().serverInfo.hidden).getValue();
                final AdminApiScope scope = value != null ? value.scope : null;
                final int action;
                if (scope == null) {
                    action = -1;
                } else {
                    action = SoftwareMappings.$SwitchMap$unnamed$uo[scope.ordinal()];
                }
                final int message;
                // Action 3 gets one message, 1 and 4 share a second one, and every other value, -1
                // included, gets the third.
                if (action == 3) {
                    message = R.string.admin_federation_disallow_pleroma;
                } else if (action != 1 && action != 4) {
                    message = R.string.admin_federation_disallow_other;
                } else {
                    message = R.string.admin_federation_disallow_purges;
                }
                final String body = activity.getString(message, displayDomain);
                final String commit = activity.getString(R.string.admin_federation_disallow_action);
                commit.getClass();
                // The dialog is kept in activity.lookupDialog. The true flag and the new kind 2
                // provider are passed to ExceptionUtils.createConfirmDialog.
                activity.lookupDialog = ExceptionUtils.createConfirmDialog(activity, title, body, commit, true, new FederationActionProvider(activity, domain, (byte)2));
                return UnitObject.instance;
            }
            case 1: {
                final int ZERO_CODE = AdminFederationActivity.ZERO_CODE;
                activity.openInstance(domain.domain);
                return UnitObject.instance;
            }
            default: {
                final int ZERO_CODE = AdminFederationActivity.ZERO_CODE;
                final AdminAccountViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                final String domain = this.domain.domain;
                domain.getClass();
                // The label is "domain " followed by the escaped domain. SuspendingAction kind 12
                // carries the view model and the DomainAllow itself.
                viewModel.selectItem("domain ".concat(DomainFormatter.escape(domain)), new SuspendingAction((byte)12, null, viewModel, this.domain));
                return UnitObject.instance;
            }
        }
    }
}
