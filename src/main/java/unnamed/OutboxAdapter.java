/*
 * Binds outbox entries into rows of a paged RecyclerView list. Each row shows a status label,
 * failed or waiting, and a title taken from the payload key. It also shows a detail line built
 * according to the payload type, with an attachment count appended, and the action is enabled only
 * when a payload exists. The constructor fixes variant at 2 and stores the activity in filters,
 * which binding reads back to resolve strings. flashRefresh toggles the title's enabled state, but
 * only for variant 2.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.drafts.OutboxActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.IIcon;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The outbox list: a row per outbox entry (OutboxRow) with its state, text, target and attachment
 * count.
 */
public final class OutboxAdapter extends PagingAdapterBase {
    // 0: moderation items, 1: admin rows, 2: outbox entries.
    public final byte variant;
    public final Object owner;
    /**
     * Holds the OutboxActivity given to the constructor. onBindViewHolder casts it back, so it
     * must remain an OutboxActivity.
     */
    public Object filters;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String str;
                OutboxViewHolder outboxViewHolder = (OutboxViewHolder) baseViewHolder;
                Object item = getItem(i);
                item.getClass();
                OutboxRow searchResult = (OutboxRow) item;
                // The bound row is stored on the holder and replaces any row from an earlier
                // binding.
                outboxViewHolder.selected = searchResult;
                OutboxPayload pagedSource = searchResult.source;
                TextView textView6 = outboxViewHolder.statusView;
                OutboxActivity outboxActivity = (OutboxActivity) outboxViewHolder.adapter.filters;
                // Only the state "failed" gets the failed label; any other state shows the waiting
                // title.
                textView6.setText(outboxActivity.getString(DrawerUtils.equalsNullSafe(searchResult.entry.state, "failed") ? R.string.outbox_failed : R.string.outbox_waiting_title));
                TextView textView7 = outboxViewHolder.titleView;
                // A missing payload or a null key gives an empty title, so a recycled row does not
                // keep its old text.
                String key = pagedSource != null ? pagedSource.getKey() : null;
                if (key == null) {
                    key = "";
                }
                textView7.setText(key);
                // Chat drafts show the chats label and the chat name. Toot drafts show the edited
                // post first, then the group name, then the preview. Any other payload shows an
                // empty string.
                if (pagedSource instanceof ChatMessageDraft) {
                    str = StringUtils.concat(outboxActivity.getString(R.string.chats), ": ", ((ChatMessageDraft) pagedSource).getChatName());
                } else if (pagedSource instanceof TootDraft) {
                    TootDraft postPagedSource = (TootDraft) pagedSource;
                    if (postPagedSource.getEditedPost() != null) {
                        str = StringUtils.concat(outboxActivity.getString(R.string.title_edit_post), ": ", postPagedSource.getEditedPost());
                    } else {
                        str = postPagedSource.getGroupName() != null ? StringUtils.concat(outboxActivity.getString(R.string.group), ": ", postPagedSource.getGroupName()) : postPagedSource.getPreview();
                    }
                } else {
                    str = "";
                }
                List items = pagedSource != null ? pagedSource.getItems() : null;
                int size = items != null ? items.size() : 0;
                // Example: a detail of "Group: x" with 3 items becomes "Group: x · <attachments
                // label>: 3". With a null or empty item list no suffix is added. An empty detail
                // with items begins with " · ".
                str = str + (size > 0 ? " · " + outboxActivity.getString(R.string.status_media_attachments) + ": " + size : "");
                outboxViewHolder.detailsView.setText(str);
                TextView textView8 = outboxViewHolder.actionView;
                // The action is disabled when the entry has no payload.
                textView8.setEnabled(pagedSource != null);
                return;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                // The view type is ignored, because every row uses the same holder.
                return new OutboxViewHolder(this, viewGroup);
    }

    @Override
    public void flashRefresh(RecyclerView.ViewHolder baseViewHolder) {
        switch (this.variant) {
            case 2:
                // Switching the title off and straight back on leaves it enabled, while its
                // state-dependent appearance is applied again. Other variants do nothing.
                TextView textView = ((OutboxViewHolder) baseViewHolder).titleView;
                textView.setEnabled(false);
                textView.setEnabled(true);
                return;
            default:
                return;
        }
    }


    public OutboxAdapter(OutboxActivity outboxActivity, LinearLayout linearLayout) {
        super(DiffCallback.DEFAULT);
        // This constructor always sets 2, so flashRefresh's case 2 is the one that applies.
        this.variant = 2;
        this.filters = outboxActivity;
        this.owner = linearLayout;
    }
}
