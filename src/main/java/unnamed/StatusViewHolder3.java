/*
 * Holds the views of a status row and formats its timestamp, either with the configured absolute
 * format or as a time relative to now.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.Date;

import social.ree.chudsky.R;

public final class StatusViewHolder3 extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final ImageView avatarInset;
    public final TextView content;
    public final TextView displayName;
    public final TextView timestampInfo;
    public final TextView unreadBadge;
    public final TextView username;
    public StatusViewHolder3(View itemView) {
        super(itemView);
        // Each lookup is cast to its widget type, so ids that point to other view types throw
        // ClassCastException when the holder is created, and a missing id leaves the field null.
        View fv = itemView.findViewById(R.id.status_avatar);

        this.avatar = (ImageView) fv;
        View fv2 = itemView.findViewById(R.id.status_avatar_inset);

        this.avatarInset = (ImageView) fv2;
        View fv3 = itemView.findViewById(R.id.status_display_name);

        this.displayName = (TextView) fv3;
        View fv4 = itemView.findViewById(R.id.status_username);

        this.username = (TextView) fv4;
        View fv5 = itemView.findViewById(R.id.status_timestamp_info);

        this.timestampInfo = (TextView) fv5;
        View fv6 = itemView.findViewById(R.id.status_content);

        this.content = (TextView) fv6;
        View fv7 = itemView.findViewById(R.id.chat_unread);

        this.unreadBadge = (TextView) fv7;
    }

    public final void bindTimestamp(Date createdAt, StatusDisplayOptions statusDisplayOptions) {
        // Absolute mode formats the date with the format taken from the display options.
        if (statusDisplayOptions.useAbsoluteTime) {
            TextView textView = this.timestampInfo;
            textView.setText(AbsoluteTimeFormat.formatNow(statusDisplayOptions.absoluteTimeFormat, createdAt));
            return;
        }
        // Relative mode compares the creation time with the current clock in milliseconds; for
        // example, a status made two minutes ago gives j equal to j2 minus 120000.
        long j = createdAt.getTime();
        long j2 = System.currentTimeMillis();
        TextView textView2 = this.timestampInfo;
        Context context = textView2.getContext();
        // The text view's context is handed to the formatter along with both times.
        textView2.setText(CommonUtils3.formatRelativeTime(context, j, j2));
    }
}
