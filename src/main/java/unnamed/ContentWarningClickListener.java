/*
 * Handles taps on a content-warning button for one status. Each click flips the expanded state,
 * records it with the expansion tracker, swaps the button label and rebinds the content with the
 * new state. Every captured value is final, so the toggle is always relative to the expanded flag
 * held when this listener was built.
 */
package unnamed;

import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Attachment;

import java.util.List;

import social.ree.chudsky.R;

public final class ContentWarningClickListener implements View.OnClickListener {
    public final TextView $v;
    public final StatusContentView $statusContentView;
    public final ListenerSink $expansionTracker;
    /**
     * Expanded state at construction; a click always moves to its opposite.
     */
    public final boolean $expanded;
    public final Button $button;
    public final boolean $willWarn;
    public final Spanned $spannedContent;
    public final Attachment[] $mediaAttachments;
    public final List $tagLabels;
    public final PollViewData $preview;
    public final StatusDisplayOptions $statusDisplayOptions;

    public ContentWarningClickListener(TextView textView, StatusContentView statusContentView, ListenerSink expansionTracker, boolean z, Button button, boolean z2, Spanned spanned, Attachment[] mediaEntries, List list, PollViewData pollViewData, StatusDisplayOptions statusDisplayOptions) {
        this.$v = textView;
        this.$statusContentView = statusContentView;
        this.$expansionTracker = expansionTracker;
        this.$expanded = z;
        this.$button = button;
        this.$willWarn = z2;
        this.$spannedContent = spanned;
        this.$mediaAttachments = mediaEntries;
        this.$tagLabels = list;
        this.$preview = pollViewData;
        this.$statusDisplayOptions = statusDisplayOptions;
    }

    @Override
    public final void onClick(View v) {
        this.$v.invalidate();
        // The tracker is told only when the holder reports a position other than -1. The label
        // change and the rebind still happen either way.
        if (this.$statusContentView.viewHolder.currentPosition() != -1) {
            this.$expansionTracker.setExpanded(this.$statusContentView.viewHolder.currentPosition(), !this.$expanded);
        }
        boolean z = !this.$expanded;
        Button button = this.$button;
        if (!this.$expanded) {
            button.setText(R.string.status_content_warning_show_less);
        } else {
            button.setText(R.string.status_content_warning_show_more);
        }
        // Content is rebound with the new state z rather than the captured flag, so what is shown
        // matches the label just set.
        this.$statusContentView.bindContent(this.$willWarn, z, this.$spannedContent, this.$mediaAttachments, this.$tagLabels, this.$preview, this.$statusDisplayOptions, this.$expansionTracker);
    }
}
