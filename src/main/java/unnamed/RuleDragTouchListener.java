/*
 * Takes a snapshot of whether a reorder was saving when the row was bound, so later touches follow
 * that snapshot, not the current state.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;

/** A rule row's drag handle: touching it starts dragging the row, unless a reorder is saving. */
public final class RuleDragTouchListener implements View.OnTouchListener {
    public final boolean saving;
    public final AdminRulesActivity activity;
    public final AdminRuleViewHolder holder;

    public RuleDragTouchListener(boolean saving, AdminRulesActivity activity, AdminRuleViewHolder holder) {
        this.saving = saving;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the first touch of a gesture starts a drag. Returning false leaves other events,
        // and every touch while saving, to the view's own handling.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || saving) {
            return false;
        }
        activity.touchHelper.startDrag(holder);
        return true;
    }
}
