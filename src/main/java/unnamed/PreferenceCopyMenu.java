/*
 * Long-press copy menu for a Preference. onCreateContextMenu adds a single Copy item, titled with
 * the summary, only when copying is enabled and the summary is not empty, and registers this
 * object as that item's click listener. onMenuItemClick puts the summary on the clipboard as plain
 * text labelled "Preference" and shows a toast naming it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

import social.ree.chudsky.R;

public final class PreferenceCopyMenu implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceCopyMenu(Preference preference) {
        this.preference = preference;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Preference preference = this.preference;
        CharSequence summary = preference.getSummary();
        if (preference.isCopyingEnabled() && !TextUtils.isEmpty(summary)) {
            contextMenu.setHeaderTitle(summary);
            // Group, id and order are all 0; onMenuItemClick never checks which item was clicked.
            contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preference preference = this.preference;
        Context context = preference.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        // The summary is read again at click time, so a summary that changed after the menu opened
        // is the one copied.
        CharSequence summary = preference.getSummary();
        clipboard.setPrimaryClip(ClipData.newPlainText("Preference", summary));
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.preference_copied, summary), 0).show();
        return true;
    }
}
