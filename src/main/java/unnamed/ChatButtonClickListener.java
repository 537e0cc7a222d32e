package unnamed;

import android.view.View;

/**
 * The profile's chat button (ClickActionHandler's kind 19, moved out of that merged listener):
 * with an active account, opens (or makes) the chat.
 */
public final class ChatButtonClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ChatButtonClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            FabMenuController menu = (FabMenuController) first;
            Account3 account = (Account3) second;
            LinkSheetActivity host = (LinkSheetActivity) menu.host.requireActivity();
            Account current = ((AccountManager) host.accountModel.getValue()).activeAccount;
            // With no active account, the click is ignored.
            if (current == null) return;
            ug5.v(Utils.getOrStartSharedFlow(menu.host.getViewLifecycleOwner()), null, null, new AccountCoroutineBlock(current, menu, account, null, (byte) 12), 3);
            return;
        }
    }
}
