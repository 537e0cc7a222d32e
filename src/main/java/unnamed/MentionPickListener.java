/*
 * Opens the account picked in a mentions chooser. first is the MentionAvatarsView whose callback
 * receives the pick, and second is the mention list the dialog shows. The clicked position indexes
 * that list.
 */
package unnamed;

import android.content.DialogInterface;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.MentionAvatarsView;
import java.util.List;

/**
 * The mentions chooser of a status row's avatars (ActionClickListener5's kind 22, moved out of
 * that merged listener): opens the picked account.
 */
public final class MentionPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public MentionPickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            MentionAvatarsView view = (MentionAvatarsView) obj2;
            List accounts = (List) obj;
            AccountActionHandler accountActionHandler = view.callback;
            if (accountActionHandler != null) {
                // Position i matches the list because the same list fills the dialog's adapter.
                // With no callback set, the pick does nothing.
                accountActionHandler.onViewAccount(((Status.Mention) accounts.get(i)).getId());
            }
            return;
        }
    }
}
