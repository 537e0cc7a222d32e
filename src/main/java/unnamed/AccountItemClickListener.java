package unnamed;

import android.view.View;

/**
 * An account row's tap (ClickActionHandler's kind 23, moved out of that merged listener): the
 * account's id goes to the holder's listener.
 */
public final class AccountItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public AccountItemClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ListenerHolder entry = (ListenerHolder) first;
            AccountItem item = (AccountItem) second;
            ((kotlin.jvm.functions.Function1) entry.listener).invoke(item.account.getId());
            return;
        }
    }
}
