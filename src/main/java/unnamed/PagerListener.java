/*
 * Page-change listener for a ViewPager2, with the mode byte choosing the behaviour. In mode 0, a
 * scroll state of 0 calls the pager's g, and a selection writes the position to q and calls G.v.
 * Any other mode ignores scroll states and, on selection, takes focus away from the pager.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerListener extends PageChangeListener {
    public final byte mode;
    public final ViewPager2 pager;

    public PagerListener(ViewPager2 viewPager2, byte b) {
        this.mode = b;
        this.pager = viewPager2;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.mode) {
            case 0:
                // Only state 0 triggers g; every other state returns without acting.
                if (i == 0) {
                    this.pager.g();
                    return;
                }
                return;
        }
    }

    @Override // unnamed.PageChangeListener
    public final void onPageSelected(int i) {
        switch (this.mode) {
            case 0:
                ViewPager2 viewPager2 = this.pager;
                // Repeating the current position leaves q alone and skips G.v.
                if (viewPager2.q != i) {
                    viewPager2.q = i;
                    viewPager2.G.v();
                    return;
                }
                return;
            default:
                ViewPager2 viewPager22 = this.pager;
                viewPager22.clearFocus();
                // clearing focus may fail, so move it away explicitly
                if (viewPager22.hasFocus()) {
                    viewPager22.w.requestFocus(2);
                    return;
                }
                return;
        }
    }
}
