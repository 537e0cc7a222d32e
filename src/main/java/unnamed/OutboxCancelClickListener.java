/*
 * Cancels the outbox entry of a row. On click it reads the holder's selected OutboxRow and starts
 * SendTootService with that entry's id as the "cancel_outbox" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.service.SendTootService;

/**
 * An outbox row's cancel (ClickActionHandler's kind 16, moved out of that merged listener): the
 * send service takes the entry out unsent ("cancel_outbox").
 */
public final class OutboxCancelClickListener implements View.OnClickListener {
    /**
     * Cast in onClick, first to OutboxViewHolder and second to OutboxActivity. OutboxViewHolder
     * passes itself and its adapter's activity.
     */
    public final Object first;
    public final Object second;

    public OutboxCancelClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            OutboxViewHolder scheduler = (OutboxViewHolder) first;
            OutboxActivity activity = (OutboxActivity) second;
            OutboxRow work = scheduler.selected;
            // A holder with no selected row ignores the click, so no intent is sent.
            if (work == null) return;
            String tootId = work.entry.id;
            tootId.getClass();
            activity.startService(new Intent(activity, SendTootService.class).putExtra("cancel_outbox", tootId));
            return;
        }
    }
}
