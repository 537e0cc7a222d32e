package unnamed;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fenbevex.tusky.AccountActivity;

/** A link in a moderation log row's targets: a tap opens the account's profile. */
public final class ProfileLinkSpan extends ClickableSpan {
    public final Context context;
    public final String accountId;

    public ProfileLinkSpan(Context context, String accountId) {
        this.context = context;
        this.accountId = accountId;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(AccountActivity.getIntent(context, accountId));
    }
}
