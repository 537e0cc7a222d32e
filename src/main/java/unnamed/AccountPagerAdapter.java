package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The profile's four pages, in the order of the tab titles: posts, posts with replies, pinned and
 * media. The first three are the timeline fragment of the account's kinds (TabFactory.timeline with
 * the account's id); the media page is the account media pane (MediaFragment).
 */
public final class AccountPagerAdapter extends FragmentStateAdapter {
    public final Fragment host;
    public final String accountId;

    public AccountPagerAdapter(Fragment fragment, String accountId) {
        super(fragment);
        this.host = fragment;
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
                return MediaFragment.newInstance(accountId);
        }
    }

    /** Reloads the timeline pages made so far (the pager tags its pages "f" + item id). */
    public final void refreshContent() {
        for (int i = 0; i < 3; i++) {
            Fragment page = host.getChildFragmentManager().findFragmentByTag("f" + getItemId(i));
            if (page instanceof StatusListFragment && page.getView() != null) {
                StatusListFragment list = (StatusListFragment) page;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(list.getViewLifecycleOwner()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> list.load(continuation));
            }
        }
    }
}
