package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab pager. allTabs holds the account's tabs; visiblePositions holds the indices
 * of those that have a page, in page order (MainNavController leaves Notifications out in the wide
 * layout). A page's item id is its tab's index, so its fragment carries the tag "f" + that index.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;
    public final List allTabs;
    public List visiblePositions;

    public MainPagerAdapter(List tabs, FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        this.allTabs = tabs;
        ArrayList positions = new ArrayList();
        for (int i = 0; i < tabs.size(); i++) {
            positions.add(i);
        }
        this.visiblePositions = positions;
    }

    /** The tabs that have a page, in page order. */
    public final List getTabs() {
        ArrayList tabs = new ArrayList();
        for (Object index : visiblePositions) {
            tabs.add(allTabs.get((Integer) index));
        }
        return tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        TabData tab = (TabData) allTabs.get((Integer) visiblePositions.get(position));
        return (Fragment) tab.fragment.invoke(tab.arguments);
    }

    @Override
    public int getItemCount() {
        return visiblePositions.size();
    }

    @Override
    public long getItemId(int position) {
        return (Integer) visiblePositions.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        return visiblePositions.contains((int) itemId);
    }
}
