/*
 * A menu item click handler with two behaviours, chosen by the constructor. The (text, activity)
 * form opens text as a link, and the (activity, text) form copies text to the clipboard as plain
 * text. Both consume the click by returning true.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

public final class CopyMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Set only by the constructor that was called. The two constructors take the same types, so
     * the order of the arguments is what selects the behaviour.
     */
    public final byte kind;
    public final DirectConversationActivity activity;
    public final String text;

    public CopyMenuListener(String text, DirectConversationActivity activity) {
        this.kind = 0;
        this.text = text;
        this.activity = activity;
    }

    public CopyMenuListener(DirectConversationActivity activity, String text) {
        this.kind = 1;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        byte kind = this.kind;
        String text = this.text;
        Context context = activity;
        // Kind 0 opens the link. Every other value copies.
        switch (kind) {
            case 0: {
                int marker = DirectConversationActivity.DEFAULT_INDEX;
                item.getClass();
                LinkHelper.openLink(context, text);
                return true;
            }
            default: {
                int marker = DirectConversationActivity.DEFAULT_INDEX;
                item.getClass();
                ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
                // With no clipboard service, nothing is copied, but the click is still reported as
                // handled.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(null, text);
                    clipboard.setPrimaryClip(clip);
                }
                return true;
            }
        }
    }

}
