package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;

/**
 * The chat list's shoutbox row, which DirectMessagesFragment stacks above the chats: one row (item_chat) while
 * showing (the server has a shoutbox, ShoutboxUpdateLoop), the shoutbox's title and the instance; a tap runs
 * onOpen (ShoutboxActionProvider kind 5, which opens the shoutbox).
 */
public final class Shoutbox extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String domain;
    public final Provider2 onOpen;
    public boolean showing;
    /** The shoutbox's newest message (ShoutboxUpdater keeps it), null while none is known. */
    public ShoutMessage latestMessage;

    public Shoutbox(StatusDisplayOptions options, String accountId, String domain, Provider2 onOpen) {
        this.domain = domain;
        this.onOpen = onOpen;
    }

    @Override
    public int getItemCount() {
        return showing ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        view.setOnClickListener(v -> onOpen.invoke());
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.status_display_name)).setText(R.string.title_shoutbox);
        ((TextView) holder.itemView.findViewById(R.id.status_username)).setText(domain);
    }
}
