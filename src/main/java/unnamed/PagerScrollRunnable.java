/*
 * Deferred task for EmojiPickerDialog whose type byte picks the job: type 0 moves the pager to the
 * selected tab without animation, and any other type updates the sheet height and then posts the
 * owner's scroll-to-selected task onto the pager. Both do nothing when the dialog's binding is
 * null.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerScrollRunnable implements Runnable {
    public final byte type;
    public final EmojiPickerDialog owner;

    public PagerScrollRunnable(EmojiPickerDialog owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LayoutBinding2 binding = owner.binding;
                // A null binding ends the task silently.
                if (binding != null) {
                    ViewPager2 pager = (ViewPager2) binding.thirdView;
                    int indexOf = owner.getAvailableTabs().indexOf(owner.selectedPage);
                    // A selected page missing from the available tabs falls back to the first tab:
                    // indexOf returns -1, which becomes 0.
                    if (indexOf < 0) {
                        indexOf = 0;
                    }
                    pager.setCurrentItem(indexOf, false);
                    return;
                }
                return;
            default:
                LayoutBinding2 pickerBinding = owner.binding;
                if (pickerBinding != null) {
                    // The height is updated before the scroll is posted, so the scroll runs in a
                    // later message, after this update.
                    owner.updateSheetHeight(pickerBinding);
                    ((ViewPager2) pickerBinding.thirdView).post(owner.scrollToSelectedTask);
                    return;
                }
                return;
        }
    }
}
