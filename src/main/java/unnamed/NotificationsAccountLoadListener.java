package unnamed;

import android.content.DialogInterface;

/**
 * Loads the notifications screen's account again (DialogClickHandler's kind 6, moved out of that
 * merged listener); nothing while no account is set.
 */
public final class NotificationsAccountLoadListener implements DialogInterface.OnClickListener {
    public final Object target;

    public NotificationsAccountLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            ActionSink actionSink = (ActionSink) target;
            ActionSink.Companion companion = ActionSink.Companion;
            NotificationsViewModel2 viewModel = actionSink.getViewModel();
            Account account = viewModel.account;
            // Nothing is loaded while no account is set.
            if (account != null) {
                CoroutineLauncher.launch(AvatarLoader.getViewModelScope(viewModel), null, null, new AccountLoadAction((byte) 15, null, viewModel, account), 3);
            }
            return;
        }
    }
}
