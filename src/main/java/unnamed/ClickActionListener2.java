/*
 * A click handler that ignores the clicked view and runs the Provider2 it was built with. onClick
 * switches on the stored variant byte, but every branch, the default included, makes one
 * action.get() call and drops the result, so the variant never changes what happens.
 */
package unnamed;

import android.view.View;

import kotlin.text.Regex;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

public final class ClickActionListener2 implements View.OnClickListener {
    public final byte variant;
    public final Provider2 action;

    /**
     * Argument order is action first, then the variant byte that selects the switch branch.
     */
    public ClickActionListener2(Provider2 action, byte variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte variant = this.variant;
        Provider2 action = this.action;
        // Any byte value outside 0 to 8 takes the default branch, which makes the same single
        // call.
        switch (variant) {
            case 0:
                action.get();
                return;
            case 1:
                action.get();
                return;
            case 2:
                action.get();
                return;
            case 3:
                action.get();
                return;
            case 4:
                Regex regex = AdminEmojisActivity.SHORTCODE_PATTERN;
                action.get();
                return;
            case 5:
                int i = AdminListLayout.DEFAULT_INDEX;
                action.get();
                return;
            case 6:
                action.get();
                return;
            case 7:
                action.get();
                return;
            case 8:
                action.get();
                return;
            default:
                action.get();
                return;
        }
    }
}
