package unnamed;

import android.view.View;

import com.fenbevex.tusky.AccountActivity;

/**
 * The clicks of an AccountListAdapter row, by kind: 0 its action button (the adapter's action on the
 * account), 1 the row itself (the account's profile).
 */
public final class AccountClickListener implements View.OnClickListener {
    public final AccountListAdapter adapter;
    public final Account3 account;
    public final byte kind;

    public AccountClickListener(AccountListAdapter adapter, Account3 account, byte kind) {
        this.adapter = adapter;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            adapter.clickAction.invoke(account);
        } else {
            view.getContext().startActivity(AccountActivity.getIntent(view.getContext(), account.getId()));
        }
    }
}
