/*
 * RecyclerView holder that looks up the moderation warning text and reason views once, at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

public final class ModerationWarningViewHolder extends RecyclerView.ViewHolder {
    public final TextView warningReason;
    public final TextView warningText;

    public ModerationWarningViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.moderation_warning_text);
        // getClass() makes construction fail with NullPointerException if the layout lacks either
        // view, instead of storing null.
        findViewById.getClass();
        this.warningText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.moderation_warning_reason);
        findViewById2.getClass();
        this.warningReason = (TextView) findViewById2;
    }
}
