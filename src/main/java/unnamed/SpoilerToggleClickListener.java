/*
 * Toggles a post's content warning on click: it reads from the holder's per-id map whether the
 * content is shown, stores the opposite, redraws the content with the new flag and relabels the
 * button to match.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.CustomEmojiTextView;
import java.util.HashMap;
import social.ree.chudsky.R;

/**
 * A post's content warning button (ClickDispatcher's kind 26, moved out of that merged listener):
 * shows or hides the content behind the warning.
 */
public final class SpoilerToggleClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public SpoilerToggleClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The target must be a StatusContentViewHolder; anything else throws ClassCastException.
        final StatusContentViewHolder holder = (StatusContentViewHolder) this.target;
        final ReportStatusBinding binding = holder.binding;
        final Status status = holder.getStatus();
        final StatusViewState spoilerStateMap = holder.spoilerStates;
        if (status != null) {
            final String id = status.getId();
            final HashMap states = (HashMap) spoilerStateMap.contentShown;
            final Boolean value2 = (Boolean) states.get(id);
            // An id with no entry counts as hidden, so the first click on a post shows its
            // content.
            final boolean booleanValue = (value2 != null) ? value2 : false;
            ((CustomEmojiTextView) binding.statusContent).invalidate();
            final String id2 = status.getId();
            final boolean expanded = !booleanValue;
            // The flipped flag is stored before the content is redrawn; for example, a post with
            // no entry gets true and its content shown.
            states.put(id2, expanded);
            holder.updateContent(expanded, status.getContent(), status.getMentions(), status.getEmojis(), holder.listener);
            // The label follows the new state: once the content is shown the button offers show
            // less, once hidden show more.
            if (!booleanValue) {
                ((Button) binding.contentWarningButton).setText(R.string.status_content_warning_show_less);
            } else {
                ((Button) binding.contentWarningButton).setText(R.string.status_content_warning_show_more);
            }
        }
    }
}
