package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;

import java.util.Set;

import social.ree.chudsky.R;

/**
 * The actions of a row of the admin sign-ups list (AdminSignUpsActivity's SignUpsListController):
 * a tap opens the sign-up, or changes the selection while one is made (the screen's selection,
 * which its action mode, still out with TypedWrapper, makes); its approve and reject buttons act
 * on the account (AdminSignUpsClickListener's kinds 0, 1 and 3).
 */
public final class AdminSignUpsAdapter {
    public final AdminSignUpsActivity activity;
    /** The ids of the selected sign-ups, as the view model held them when the rows were bound. */
    public Set selectedAccounts;

    public AdminSignUpsAdapter(AdminSignUpsActivity activity) {
        this.activity = activity;
        this.selectedAccounts = (Set) activity.getViewModel().selectedIdsFlow.getValue();
    }

    /** Sets the row's actions for the account. */
    public final void bind(View row, Account2 account) {
        this.selectedAccounts = (Set) this.activity.getViewModel().selectedIdsFlow.getValue();
        row.setOnClickListener(new AdminSignUpsClickListener(this, account, (byte) 3));
        row.findViewById(R.id.approveButton).setOnClickListener(new AdminSignUpsClickListener(this, account, (byte) 0));
        row.findViewById(R.id.rejectButton).setOnClickListener(new AdminSignUpsClickListener(this, account, (byte) 1));
    }
}
