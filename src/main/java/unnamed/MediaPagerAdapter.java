package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of the media viewer: one a Draft item (attachment with its post), each shown by the
 * first commit's image pane ViewImageFragment (the attachment as its "attach" argument). The page
 * first shown starts the activity's postponed enter transition.
 */
public final class MediaPagerAdapter extends FragmentStateAdapter {
    public final FragmentActivity activity;
    public final List attachments;
    public final int initialPosition;

    public MediaPagerAdapter(FragmentActivity activity, List attachments, int initialPosition) {
        super(activity);
        this.activity = activity;
        this.attachments = attachments;
        this.initialPosition = initialPosition;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("attach", ((Draft) attachments.get(position)).attachment);
        arguments.putBoolean("startPostponedTransition", position == initialPosition);
        ViewImageFragment fragment = new ViewImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Told by the activity when the shared element enter transition ended on the page shown: that
     * page loads its full image if it held it back for the transition.
     */
    public void onTransitionEnd(int position) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        if (fragment instanceof MediaViewerFragment) {
            ((MediaViewerFragment) fragment).hideControls();
        }
    }
}
