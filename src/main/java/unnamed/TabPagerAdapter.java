/*
 * A ViewPager2 adapter with three pages from one of two sets, chosen by the variant byte. Variant
 * 0 gives a report statuses page, then the second and third page fragments. Any other variant
 * gives emoji reaction, chat session and timeline pages. Each createFragment call builds a new
 * fragment, and FragmentStateAdapter keeps and restores them.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final byte variant;

    public TabPagerAdapter(FragmentManager fragmentManagerRef, Lifecycle lifecycleHost, byte b) {
        super(fragmentManagerRef, lifecycleHost);
        this.variant = b;
    }

    @Override
    public final BaseFragment createFragment(int i) {
        SearchFragment chatSessionFactory;
        BaseFragment baseFragment = null;
        switch (this.variant) {
            case 0:
                // Index 0 is the report statuses page, 1 the second page and 2 the third.
                if (i != 0) {
                    if (i == 1) {
                        SecondPageFragment.Companion.getClass();
                        baseFragment = new SecondPageFragment();
                    } else if (i == 2) {
                        ThirdPageFragment.Companion.getClass();
                        baseFragment = new ThirdPageFragment();
                    } else {
                        // Any index other than 0 to 2 goes to throwIllegalArgumentMessage with the
                        // index in the message.
                        CollectionFactory.throwIllegalArgumentMessage(StringFormatter.format(i, "Unknown page index: "));
                    }
                } else {
                    ReportStatusesFragment.Companion.getClass();
                    baseFragment = new ReportStatusesFragment();
                }
                return baseFragment;
            default:
                if (i == 0) {
                    chatSessionFactory = new EmojiReactionController();
                } else if (i == 1) {
                    chatSessionFactory = new ChatSessionFactory();
                } else {
                    if (i != 2) {
                        // Here too, an index outside 0 to 2 is reported with the index.
                        CollectionFactory.throwIllegalArgumentMessage(StringFormatter.format(i, "Unknown page index: "));
                        return null;
                    }
                    chatSessionFactory = new TimelineFragmentAdapter();
                }
                return chatSessionFactory;
        }
    }

    @Override
    public final int getItemCount() {
        // Both sets have three pages, matching the indexes createFragment accepts.
        switch (this.variant) {
            case 0:
                return 3;
            default:
                return 3;
        }
    }
}
