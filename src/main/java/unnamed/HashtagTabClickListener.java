/*
 * Handles the confirm click of a hashtag dialog. It trims the typed text, then either appends a
 * new hashtag tab or adds the hashtag to the arguments of the tab at position. It edits the
 * activity's currentTabs list in place and notifies currentTabsAdapter of the inserted or changed
 * row. Last, it calls updateTabs and then saveTabs. Both the list and the adapter must be set
 * before the click; if either is null, throwUninitialized is called.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.TabPreferenceActivity;

import java.util.ArrayList;

public final class HashtagTabClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText input;
    public final TabData tab;
    public final TabPreferenceActivity activity;
    public final int position;

    public HashtagTabClickListener(TextInputEditText input, TabData tab, TabPreferenceActivity activity, int position) {
        this.input = input;
        this.tab = tab;
        this.activity = activity;
        this.position = position;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        int companionMarker = TabPreferenceActivity.companionMarker;
        Editable editable = this.input.getText();
        String str = String.valueOf(editable);
        // If getText returns null, String.valueOf yields the text "null", and that becomes the
        // hashtag.
        final String hashtag = StringUtils2.trim(str).toString();
        TabData tab = this.tab;

        // A null tab takes the create path; position is only read on the other path.
        if (tab == null) {
            TabData newtab = SliderTabHelpers.createTab("Hashtag", AppUtils.singletonList(hashtag));
            ArrayList<TabData> list;
            if ((list = this.activity.currentTabs) != null) list.add(newtab);
            else {
                DrawerUtils.throwUninitialized("currentTabs");
                // If throwUninitialized returns instead of throwing, throw null raises a
                // NullPointerException, so list is never used while null.
                throw null;
            }

            RecyclerView.Adapter adapter = this.activity.currentTabsAdapter;
            if (adapter != null) {
                list = this.activity.currentTabs;
                if (list != null) {
                    // The new tab was appended last, so its row is size minus one; a list that
                    // grew to 4 tabs notifies row 3.
                    adapter.notifyItemInserted(list.size() - 1);
                }
                else {
                    DrawerUtils.throwUninitialized("currentTabs");
                    throw null;
                }
            }
            else {
                DrawerUtils.throwUninitialized("currentTabsAdapter");
                throw null;
            }
        }
        else {
            // The copy's arguments are a fresh ArrayList of the old arguments plus the hashtag.
            // position must be a valid index, or set throws IndexOutOfBoundsException.
            TabData newtab = TabData.copy$default(tab, new ArrayList(ListHelpers.plus(tab.arguments, hashtag)));
            ArrayList<TabData> list;
            if ((list = this.activity.currentTabs) != null) {
                final int index = this.position;
                list.set(index, newtab);

                RecyclerView.Adapter adapter = this.activity.currentTabsAdapter;
                if (adapter != null) adapter.notifyItemChanged(index);
                else {
                    DrawerUtils.throwUninitialized("currentTabsAdapter");
                    throw null;
                }
            }
            else {
                DrawerUtils.throwUninitialized("currentTabs");
                throw null;
            }
        }

        // Refresh and save run only after the list and adapter are updated, on both paths.
        TabPreferenceActivity activity = this.activity;
        activity.updateTabs();
        activity.saveTabs();
    }
}
