/*
 * Watches the popup's list for the start of a touch-driven scroll. When that happens, it cancels
 * the popup's queued runnable and runs it right away instead of waiting.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropDownScrollListener implements AbsListView.OnScrollListener {
    public final DropDownPopup dropDown;

    public DropDownScrollListener(DropDownPopup dropDownPopup) {
        this.dropDown = dropDownPopup;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        DropDownPopup dropDownPopup = this.dropDown;
        DropdownRunnable dropdownRunnable = dropDownPopup.runnable;
        PopupWindow popupWindow = dropDownPopup.popupWindow;
        // The action goes ahead only for state 1 (SCROLL_STATE_TOUCH_SCROLL), only when the input
        // method mode is not 2 (INPUT_METHOD_NOT_NEEDED), and only when the popup has content.
        if (i != 1 || popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
            return;
        }
        // The queued copy is removed before the direct run, so the runnable does not run a second
        // time later from the handler.
        dropDownPopup.handler.removeCallbacks(dropdownRunnable);
        dropdownRunnable.run();
    }
}
