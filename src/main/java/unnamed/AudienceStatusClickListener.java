package unnamed;

import android.view.View;
import com.fenbevex.tusky.entity.Status;

/**
 * A status audience row's tap (ClickActionHandler's kind 14, moved out of that merged listener):
 * the status goes to the binder's visibility state.
 */
public final class AudienceStatusClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public AudienceStatusClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            StatusAudienceBinder binder = (StatusAudienceBinder) first;
            Status status = (Status) second;
            binder.visibilityState.accept(status);
            return;
        }
    }
}
