/*
 * Dialog button handler that approves a whole list of sign-ups. The first field holds the
 * AdminSignUpsActivity and the second the ArrayList of accounts, and both are cast on click. It
 * makes one APPROVE request and gives the view model's runAction a BulkSignUpTask over the list,
 * with "all".
 */
package unnamed;

import android.content.DialogInterface;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import java.util.ArrayList;

/**
 * Approves the listed sign-ups at once (ActionClickListener5's kind 6, moved out of that merged
 * listener).
 */
public final class SignUpApproveAllListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public SignUpApproveAllListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            AdminSignUpsActivity activity = (AdminSignUpsActivity) obj2;
            ArrayList incoming = (ArrayList) obj;
            int defaultFlag = AdminSignUpsActivity.DEFAULT_FLAG;
            AdminSignUpsViewModel viewModel = activity.getViewModel();
            AccountActionRequest request = new AccountActionRequest(AdminAction.APPROVE);
            // An empty list runs no task, so the click then does nothing.
            if (!incoming.isEmpty()) {
                viewModel.runAction("all", new BulkSignUpTask(incoming, viewModel, request, null));
            }
            return;
        }
    }
}
