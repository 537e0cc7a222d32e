package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji picker dialog's pages, one for each of its tab ids (EmojiPickerDialog.getAvailableTabs):
 * 3 the recents, 4 the favourites, 0 the server's custom emojis, 1 the federated emojis and 2 the
 * Unicode emojis. Each page is an EmojiPickerFragment; a page keeps its tab id as its item id, so a
 * page survives the tab set changing around it.
 */
public final class EmojiPagerAdapter extends FragmentStateAdapter {
    public List<Long> items;

    public EmojiPagerAdapter(EmojiPickerDialog dialog) {
        super(dialog);
        this.items = new ArrayList<>(dialog.getAvailableTabs());
    }

    /** The tab id shown at position, null when no tab is there. */
    public final Long getTabId(int position) {
        return position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    public final void setItems(List ids) {
        this.items = new ArrayList<>(ids);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return this.items.contains(itemId);
    }

    @Override
    public Fragment createFragment(int position) {
        long id = this.items.get(position);
        Bundle arguments = new Bundle();
        if (id == 1L) {
            arguments.putBoolean("federated", true);
        } else {
            // The recents are collection 1, the favourites collection 2, the Unicode page a collection
            // of its own (3, no custom emojis beside its Unicode ones); the custom emojis are the
            // plain page.
            arguments.putInt("collection", id == 3L ? 1 : id == 4L ? 2 : id == 2L ? 3 : 0);
        }
        EmojiPickerFragment fragment = new EmojiPickerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
