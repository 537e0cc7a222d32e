/*
 * Runs one of two deferred steps on a popup host's dropdown list, chosen by mode. Both steps do
 * nothing when the host has no dropdown list.
 */
package unnamed;

import android.view.View;

public final class DropdownRunnable implements Runnable {
    public final byte mode;
    public final PopupHost owner;

    public DropdownRunnable(PopupHost popupHost, byte b) {
        this.mode = b;
        this.owner = popupHost;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        PopupHost popupHost = this.owner;
        switch (b) {
            case 0:
                // Hides the list selection and lays the list out again
                ListPopup listPopup = popupHost.dropDownList;
                if (listPopup != null) {
                    listPopup.setListSelectionHidden(true);
                    listPopup.requestLayout();
                    return;
                }
                return;
            default:
                // Re-shows the popup when the list holds more items than it currently displays
                View view = popupHost.dropDownList;
                // The list must be attached, show fewer children than it has items, and have no
                // more children than maxVisibleItems. For example, 20 items, 5 children and a
                // maximum of 8 pass the check.
                if (view != null && view.isAttachedToWindow() && popupHost.dropDownList.getCount() > popupHost.dropDownList.getChildCount() && popupHost.dropDownList.getChildCount() <= popupHost.maxVisibleItems) {
                    // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the shown popup does not
                    // interact with the soft keyboard.
                    popupHost.popupWindow.setInputMethodMode(2);
                    popupHost.show();
                    return;
                }
                return;
        }
    }
}
