/*
 * Keeps the pager's current page, the selected tab and the window and toolbar titles in step.
 * updateTitle does nothing until tabLayout is set. It then selects the tab tagged with the current
 * page index, raising updating meanwhile, and looks up that page's TabData through the pager
 * adapter to compute a title for the activity. The toolbar gets the same title only when the
 * active strip is the binding's topTabLayout; otherwise it gets null.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Drives the main screen's title from its tab strip; updateTitle casts the fields to Activity and
 * MainBinding.
 */
public final class ToolbarTitleUpdater {
    public final Object activity;
    public final Object binding;
    public Object callback;
    public Object tabLayout;
    public Object titleProvider;
    /**
     * True only during the tab-selection loop in updateTitle, and false again before any title is
     * set.
     */
    public boolean updating;

    public ToolbarTitleUpdater(Activity activity, MainBinding mainBinding) {
        this.activity = activity;
        this.binding = mainBinding;
    }

    public void updateTitle() {
        String title;
        Activity activity = (Activity) this.activity;
        MainBinding mainBinding = (MainBinding) this.binding;
        if (this.tabLayout != null) {
            TabData tabData = null;
            int currentItem = mainBinding.viewPager.getCurrentItem();
            this.updating = true;
            TabLayout tabLayout = (TabLayout) this.tabLayout;
            if (tabLayout == null) {
                Objects2.throwUninitialized("activeTabLayout");
                throw null;
            }
            int tabCount = tabLayout.getTabCount();
            // Select the tab whose tag matches the current page.
            for (int i2 = 0; i2 < tabCount; i2++) {
                TabLayout tabLayout2 = (TabLayout) this.tabLayout;
                if (tabLayout2 == null) {
                    Objects2.throwUninitialized("activeTabLayout");
                    throw null;
                }
                TabLayout.Tab tabAt = tabLayout2.getTabAt(i2);
                if (tabAt != null) {
                    // Tags are compared as boxed Integers, so a tab tagged 2 matches only when the
                    // current item is 2; every matching tab is selected and the others are left
                    // alone.
                    if (!Objects2.areEqual(tabAt.getTag(), Integer.valueOf(currentItem))) {
                        tabAt = null;
                    }
                    if (tabAt != null) {
                        tabAt.select();
                    }
                }
            }
            this.updating = false;
            RecyclerView.Adapter adapter = mainBinding.viewPager.getAdapter();
            // Any other adapter type leaves tabData null, which gives a null title.
            MainPagerAdapter tabPagerAdapter = adapter instanceof MainPagerAdapter ? (MainPagerAdapter) adapter : null;
            if (tabPagerAdapter != null) {
                // getOrNull yields null when currentItem is outside the tab list, e.g. index 5
                // with 3 tabs, again giving a null title.
                tabData = (TabData) CollectionUtils2.getOrNull(currentItem, tabPagerAdapter.getTabs());
            }
            fz2 titleResolver;
            if (tabData == null || (titleResolver = tabData.title) == null) {
                title = null;
            } else {
                // The resolver receives the activity, so the title text is produced in that
                // context.
                title = (String) titleResolver.invoke(activity);
            }
            activity.setTitle(title);
            Toolbar toolbar = mainBinding.toolbar;
            TabLayout tabLayout3 = (TabLayout) this.tabLayout;
            if (tabLayout3 == null) {
                Objects2.throwUninitialized("activeTabLayout");
                throw null;
            }
            // With a different strip active, the toolbar title is cleared while the activity keeps
            // the resolved text.
            if (tabLayout3 != mainBinding.topTabLayout) {
                title = null;
            }
            toolbar.setTitle(title);
        }
    }
}
