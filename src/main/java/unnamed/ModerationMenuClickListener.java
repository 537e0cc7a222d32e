/*
 * Handles a tap in a moderation popup menu. The open and copy items act on the link stored at
 * construction. Every other item id goes to the shared moderation handler with the stored status,
 * the row's sensitivity and visibility, the options and the callback, and that handler's result
 * becomes the popup's handled flag.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

/**
 * The items of an admin post list's moderation menu (StatusModerationMenu.showModerationMenu): open
 * the post's link in the browser or copy it, else the moderation items, at the row's sensitivity
 * and visibility.
 */
public final class ModerationMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final String link;
    private final Context context;
    private final Status status;
    private final AdminPostItem item;
    private final PostModerationOptions options;
    private final StatusActionCallback callback;

    public ModerationMenuClickListener(String link, Context context, Status status, AdminPostItem item, PostModerationOptions options, StatusActionCallback callback) {
        this.link = link;
        this.context = context;
        this.status = status;
        this.item = item;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Both link items return true to mark the click as consumed without calling the callback.
        if (id == R.id.status_open_in_web) {
            LinkHelper.openInBrowser(context, Uri.parse(link));
            return true;
        }
        // The link goes on the system clipboard as a plain-text clip with no label.
        if (id == R.id.status_copy_link) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, link));
            return true;
        }
        return StatusModerationMenu.handleModerationClick(context, id, status, item.sensitive, options, callback, item.visibility);
    }
}
