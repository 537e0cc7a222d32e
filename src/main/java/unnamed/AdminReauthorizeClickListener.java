package unnamed;

import android.content.Context;
import android.view.View;

/**
 * An admin action's "authorize again" snackbar action (ActionClickListener3's kind 15, moved out of
 * that merged listener): opens the login screen to sign the store's account in again.
 */
public final class AdminReauthorizeClickListener implements View.OnClickListener {
    public final Context first;
    public final EntryFileStore second;

    public AdminReauthorizeClickListener(Context first, EntryFileStore second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
                Context context = this.first;
                EntryFileStore pending = this.second;
                context.startActivity(SettingsUtils.reauthorizeIntent(context, ((Account) pending.pendingEntries).id));
    }
}
