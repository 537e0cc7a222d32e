/*
 * Handles a navigation action on a ViewPager2 by moving the holder's pager one page forward
 * (direction 0) or back (any other value) with a smooth scroll. The current page is read from the
 * view passed in, while the move is applied to the pager stored in the holder's handle. It returns
 * true in every case, including when user input is disabled and nothing moves.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerNavigator implements ViewActionListener {
    public final byte direction;
    public final StatusViewHolder holder;

    public ViewPagerNavigator(final StatusViewHolder holder, final byte direction) {
        this.direction = direction;
        this.holder = holder;
    }

    @Override
    public final boolean onNavigate(final View view) {
        switch (direction) {
            case 0:
                // For example, current item 2 gives target 3.
                final var nextPage = ((ViewPager2) view).getCurrentItem() + 1;
                final var holder = (ViewPager2) this.holder.handle;
                // The move is skipped while the pager has user input disabled, so this action
                // cannot page past that lock.
                if (holder.isUserInputEnabled()) {
                    holder.setCurrentItem(nextPage, true);
                }
                return true;
            default:
                // For example, current item 2 gives target 1.
                final var previousPage = ((ViewPager2) view).getCurrentItem() - 1;
                final var holder2 = (ViewPager2) this.holder.handle;
                if (holder2.isUserInputEnabled()) {
                    holder2.setCurrentItem(previousPage, true);
                }
                return true;
        }
    }
}
