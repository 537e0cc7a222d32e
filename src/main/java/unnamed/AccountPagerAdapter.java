package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The profile's four pages, in the order of the tab titles: posts, posts with replies, pinned and
 * media. The first three are the timeline fragment of the account's kinds (TabFactory.timeline with
 * the account's id); the media page is empty until the account media pane (MediaFragment) is in the build.
 */
public final class AccountPagerAdapter extends FragmentStateAdapter {
    public final String accountId;

    public AccountPagerAdapter(Fragment fragment, String accountId) {
        super(fragment);
        this.accountId = accountId;
    }

    @Override
    public final int getItemCount() {
        return 4;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return TabFactory.timeline(TimelineType2.USER, accountId);
            case 1:
                return TabFactory.timeline(TimelineType2.USER_WITH_REPLIES, accountId);
            case 2:
                return TabFactory.timeline(TimelineType2.USER_PINNED, accountId);
            default:
                return new Fragment();
        }
    }

    /** Reloads the pages; the pages load once, when their view is made (their refresh waits on TimelineViewModel). */
    public final void refreshContent() {
    }
}
