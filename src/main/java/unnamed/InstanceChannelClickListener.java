package unnamed;

import android.view.View;

/**
 * An instance header's channel tap (ClickActionHandler's kind 5, moved out of that merged
 * listener): the view model's task for the channel and the account's domain.
 */
public final class InstanceChannelClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public InstanceChannelClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            InstanceHeaderViewHolder holder0 = (InstanceHeaderViewHolder) first;
            String channelId = (String) second;
            InstanceListViewModel viewModel = holder0.callbacks.getViewModel();
            viewModel.getClass();
            Account account = viewModel.accountManager.activeAccount;
            String domain = account != null ? account.domain : null;
            // With no active account, an empty domain is passed on.
            if (domain == null) domain = "";
            ug5.v(viewModel.scope, null, null, new ViewModelCoroutineBlock(viewModel, channelId, domain, null, (byte) 25), 3);
            return;
        }
    }
}
