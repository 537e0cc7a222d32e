package unnamed;

import kotlin.reflect.KProperty;
import android.view.View;

/**
 * An instance list option's tap (ClickActionHandler's kind 9, moved out of that merged listener):
 * the view model's task for the domain, the option and the account's domain.
 */
public final class DomainOptionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public DomainOptionClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            InstanceListFragment fragment = (InstanceListFragment) first;
            DomainOption query = (DomainOption) second;
            KProperty[] properties = InstanceListFragment.delegatedProperties;
            InstanceListViewModel viewModel = fragment.getViewModel();
            String domain = query.domain;
            int option = query.option;
            viewModel.getClass();
            Account account = viewModel.accountManager.activeAccount;
            String suffix = account != null ? account.domain : null;
            // With no active account, an empty suffix is passed on.
            if (suffix == null) suffix = "";
            ug5.v(viewModel.scope, null, null, new InstanceCoroutineBlock(viewModel, domain, option, suffix, null), 3);
            return;
        }
    }
}
