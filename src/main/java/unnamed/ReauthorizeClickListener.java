package unnamed;

import androidx.fragment.app.FragmentActivity;
import android.content.Intent;
import android.view.View;

/**
 * Asks the account to log in again (ClickActionHandler's kind 15, moved out of that merged
 * listener).
 */
public final class ReauthorizeClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ReauthorizeClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        ThemedBaseActivity holder = null;
        {
            ActionSink handler = (ActionSink) first;
            ReadyState state = (ReadyState) second;
            Intent intent = SettingsUtils.reauthorizeIntent(handler.requireContext(), state.account.id);
            FragmentActivity activity = handler.getActivity();
            // holder stays null unless the host is a ThemedBaseActivity. Without one, the
            // intent goes through handler.startActivity instead of the animated start.
            if (activity instanceof ThemedBaseActivity) holder = (ThemedBaseActivity) activity;
            if (holder != null) holder.startActivityWithAnimation(intent);
            else handler.startActivity(intent);
            return;
        }
    }
}
