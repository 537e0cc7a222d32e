package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The profile's four pages, in the order of the tab titles: posts, posts with replies, pinned and
 * media. The pages are empty until the account timeline pane is in the build.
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
        return new Fragment();
    }

    /** Reloads the pages; the empty pages have nothing to reload. */
    public final void refreshContent() {
    }
}
