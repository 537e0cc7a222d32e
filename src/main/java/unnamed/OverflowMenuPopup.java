/*
 * Popup controller for an overflow menu, with dismissMode chosen by the constructor. Mode 0 passes
 * false to super, may re-anchor to the owner's overflow anchor, and clears owner.overflowPopup on
 * dismiss. Mode 1 passes true and uses gravity END. On dismiss it closes the owner's menu and
 * clears owner.subPopup. Both constructors install the owner's menu callback as the presenter
 * callback.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.View;

import social.ree.chudsky.R;

public final class OverflowMenuPopup extends PopupMenuController
{
    public final byte dismissMode;
    public final ViewHolder owner;
    
    public OverflowMenuPopup(final ViewHolder owner, final Context context, final MenuBuilder menuBuilder, final View view) {
        this.dismissMode = 0;
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder, context, view, false);
        this.owner = owner;
        // With flag 0x20 set, the anchor given to super is kept. Otherwise owner.overflowAnchor is
        // used, falling back to owner.fallbackAnchor.
        if ((menuBuilder.info.flags & 0x20) != 0x20) {
            View anchorView = owner.overflowAnchor;
            if (anchorView == null) {
                anchorView = (View)owner.fallbackAnchor;
            }
            this.anchorView = anchorView;
        }
        // The callback is stored in presenterCallback. A popup instance that already exists
        // receives it directly as well.
        final TaggedWrapper callback = (TaggedWrapper)(this.presenterCallback = owner.menuCallback);
        final PopupInstance popupInstance = this.popupInstance;
        if (popupInstance != null) {
            popupInstance.setCallback(callback);
        }
    }
    
    public OverflowMenuPopup(final ViewHolder owner, final Context context, final MenuBuilder menu2, final View view) {
        this.dismissMode = 1;
        super(R.attr.actionOverflowMenuStyle, 0, menu2, context, view, true);
        this.owner = owner;
        // 8388613 is Gravity.END.
        this.gravity = 8388613;
        final TaggedWrapper callback = (TaggedWrapper)(this.presenterCallback = owner.menuCallback);
        final PopupInstance popupInstance = this.popupInstance;
        if (popupInstance != null) {
            popupInstance.setCallback(callback);
        }
    }
    
    @Override
    public final void dismiss() {
        // Mode 0 clears only the owner's overflowPopup reference; any other mode first closes the
        // owner's menu and clears subPopup. Both then run the superclass dismiss.
        switch (this.dismissMode) {
            default: {
                final MenuBuilder menu = this.owner.menu;
                if (menu != null) {
                    menu.close(true);
                }
                this.owner.subPopup = null;
                super.dismiss();
                return;
            }
            case 0: {
                this.owner.overflowPopup = null;
                super.dismiss();
                return;
            }
        }
    }
}
