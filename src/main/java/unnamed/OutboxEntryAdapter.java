package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import social.ree.chudsky.R;

/**
 * The outbox list (OutboxAdapter's variant 2, whose file waits on its other variants' classes): a
 * row per outbox entry with its state ("failed", else waiting), its text, the chat it goes to and
 * its attachment count; its action sends the entry again (OutboxSendClickListener: SendTootService's "outbox_id"), and is
 * off for an entry whose draft cannot be read; its cancel takes the entry out unsent (SendTootService's
 * "cancel_outbox", as ClickActionHandler's outbox row asks it).
 */
public final class OutboxEntryAdapter extends ListAdapter<OutboxEntity, OutboxEntryAdapter.OutboxViewHolder> {
    private static final Gson GSON = new Gson();
    public final OutboxActivity activity;
    public final LinearLayout root;

    public OutboxEntryAdapter(OutboxActivity activity, LinearLayout root) {
        super(new DiffUtil.ItemCallback<OutboxEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull OutboxEntity oldItem, @NonNull OutboxEntity newItem) {
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull OutboxEntity oldItem, @NonNull OutboxEntity newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.root = root;
    }

    @NonNull
    @Override
    public OutboxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutboxViewHolder(this, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OutboxViewHolder holder, int position) {
        OutboxEntity entry = getItem(position);
        holder.selected = entry;
        holder.statusView.setText(activity.getString("failed".equals(entry.state) ? R.string.outbox_failed : R.string.outbox_waiting_title));
        String text;
        String details;
        int attachments;
        try {
            if (entry.kind.equals("chat")) {
                ChatMessageDraft message = GSON.fromJson(entry.payload, ChatMessageDraft.class);
                text = message.content;
                details = activity.getString(R.string.chats) + ": " + message.chatId;
                attachments = message.attachment != null ? 1 : 0;
            } else {
                TootDraft toot = GSON.fromJson(entry.payload, TootDraft.class);
                text = toot.text;
                details = "";
                attachments = toot.attachments != null ? toot.attachments.size() : 0;
            }
        } catch (JsonParseException e) {
            text = null;
            details = "";
            attachments = 0;
        }
        holder.titleView.setText(text != null ? text : "");
        holder.detailsView.setText(details + (attachments > 0 ? " · " + activity.getString(R.string.status_media_attachments) + ": " + attachments : ""));
        holder.actionView.setEnabled(text != null);
    }

    /** A row built in code, as the outbox screen builds its own views. */
    public static final class OutboxViewHolder extends RecyclerView.ViewHolder {
        public final OutboxEntryAdapter adapter;
        public final TextView statusView;
        public final TextView titleView;
        public final TextView detailsView;
        public final Button actionView;
        public final Button cancelView;
        public OutboxEntity selected;

        public OutboxViewHolder(OutboxEntryAdapter adapter, ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            this.adapter = adapter;
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            statusView = new TextView(parent.getContext());
            titleView = new TextView(parent.getContext());
            detailsView = new TextView(parent.getContext());
            actionView = new Button(parent.getContext());
            actionView.setText(R.string.action_retry);
            row.addView(statusView);
            row.addView(titleView);
            row.addView(detailsView);
            row.addView(actionView);
            cancelView = new Button(parent.getContext());
            cancelView.setText(android.R.string.cancel);
            row.addView(cancelView);
            cancelView.setOnClickListener(new OutboxCancelClickListener(this, adapter.activity));
            actionView.setOnClickListener(new OutboxSendClickListener(this, (byte) 11));
        }
    }
}
