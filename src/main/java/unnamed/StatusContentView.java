package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The part of a status row below its content warning, which ContentWarningClickListener binds
 * again when the warning opens or closes: the text, the media previews, the hashtag labels and the
 * poll, all hidden while a warned status is closed. viewHolder is the row; its position keys what
 * the listener is told.
 */
public final class StatusContentView {
    public final ContentDescriptionSource viewHolder;
    public final TextView tagsView;
    public final TextView pollView;

    public StatusContentView(ContentDescriptionSource viewHolder) {
        this.viewHolder = viewHolder;
        this.tagsView = viewHolder.itemView.findViewById(R.id.status_tags);
        this.pollView = viewHolder.itemView.findViewById(R.id.status_poll);
    }

    public final void bindContent(boolean willWarn, boolean expanded, Spanned content, Attachment[] media, List tagLabels,
            PollViewData poll, StatusDisplayOptions options, ListenerSink listener) {
        boolean showing = !willWarn || expanded;
        TextView contentView = viewHolder.contentView;
        contentView.setText(showing ? content : null);
        contentView.setVisibility(showing ? View.VISIBLE : View.GONE);
        Context context = viewHolder.itemView.getContext();
        viewHolder.mediaPreview.bind(options, showing ? Arrays.asList(media) : new ArrayList<Attachment>(), willWarn, new ItemActionListener() {
            @Override
            public void onToggle(boolean enable) {
                int position = viewHolder.currentPosition();
                if (position != -1) {
                    listener.onToggle(position, enable);
                }
            }

            @Override
            public void onItemAction(View view, int index) {
                int position = viewHolder.currentPosition();
                if (position != -1) {
                    listener.onViewClick(view, position);
                }
            }
        }, expanded, viewHolder.getPreviewHeight(context));
        boolean showTags = showing && !tagLabels.isEmpty();
        tagsView.setText(showTags ? TextUtils.join("  ", tagLabels) : null);
        tagsView.setVisibility(showTags ? View.VISIBLE : View.GONE);
        if (!showing || poll == null) {
            pollView.setVisibility(View.GONE);
            return;
        }
        // Each option with its share of the votes (of the voters in a multiple-choice poll), then
        // the counts and the time left.
        StringBuilder text = new StringBuilder();
        for (Object item : poll.options) {
            PollOptionState option = (PollOptionState) item;
            int percent = CompatUtils2.computePercent(option.votes, poll.votesCount, poll.multiple ? poll.votersCount : null);
            text.append(context.getString(R.string.poll_percent_format, String.valueOf(percent))).append("  ").append(option.title).append('\n');
        }
        text.append(CompatUtils2.Companion.formatPollInfo(poll, context, System.currentTimeMillis(), null));
        pollView.setText(text);
        pollView.setVisibility(View.VISIBLE);
    }
}
