package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

/**
 * The messages of a direct conversation (DirectConversationActivity's list, newest first): each
 * row shows the author's name with the message's time (in the screen's absolute time format) over
 * its text; a message's attachments open in the media viewer from the text
 * (DirectConversationClickListener, whose first-commit lines named this adapter ConversationHost);
 * a long press opens the message's menu (StatusLongClickListener kind 1). While loading
 * (setLoading) a progress row follows the messages.
 */
public final class ChatActionListener extends ListAdapter<Status, RecyclerView.ViewHolder> {
    public final DirectConversationActivity activity;
    public final AbsoluteTimeFormat timeFormat;
    public final boolean animateAvatars;
    public final boolean animateMedia;
    private boolean loading;

    public ChatActionListener(DirectConversationActivity activity, AbsoluteTimeFormat timeFormat, boolean animateAvatars, boolean animateMedia) {
        super(new DiffUtil.ItemCallback<Status>() {
            @Override
            public boolean areItemsTheSame(Status a, Status b) {
                return a.getId().equals(b.getId());
            }

            @Override
            public boolean areContentsTheSame(Status a, Status b) {
                return a.equals(b);
            }
        });
        this.activity = activity;
        this.timeFormat = timeFormat;
        this.animateAvatars = animateAvatars;
        this.animateMedia = animateMedia;
    }

    /** Shows or hides the progress row after the messages. */
    public void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        int end = getCurrentList().size();
        if (loading) {
            notifyItemInserted(end);
        } else {
            notifyItemRemoved(end);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getCurrentList().size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {};
        }
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MessageViewHolder)) {
            return;
        }
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        Status status = getItem(position);
        holder.author.setText(status.getAccount().getName() + " · " + timeFormat.format(status.getCreatedAt(), System.currentTimeMillis()));
        holder.text.setText(status.getContent());
        holder.text.setOnClickListener(status.getAttachments().isEmpty() ? null : new DirectConversationClickListener(this, status, 0, (byte) 0));
        // a long press opens the message's menu
        StatusLongClickListener menu = new StatusLongClickListener(this, new ConversationStatusItem(status), holder, (byte) 1);
        holder.itemView.setOnLongClickListener(menu);
        holder.text.setOnLongClickListener(menu);
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView author;
        public final TextView text;

        public MessageViewHolder(View view) {
            super(view);
            author = view.findViewById(R.id.messageAuthor);
            text = view.findViewById(R.id.messageText);
        }
    }
}
