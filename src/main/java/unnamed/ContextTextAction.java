/*
 * Copies a fixed string to the system clipboard as plain text when its menu item is clicked.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;

/**
 * The emoji menu's copy item: puts the text on the clipboard.
 */
public final class ContextTextAction implements MenuItem.OnMenuItemClickListener {
    public final byte kind;
    public final Context context;
    public final String text;

    public ContextTextAction(Context context, String text, byte kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries no label, only the text. Returning true marks the click as handled, so
        // the menu does not pass it on.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, this.text));
        return true;
    }
}
