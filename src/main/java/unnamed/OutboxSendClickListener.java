/*
 * Retries the selected outbox row. It disables the row's retry button, then passes a
 * SuspendTaskCoroutine (kind 21) with the row, activity, adapter and holder to ug5.v along with
 * the activity's lifecycle scope.
 */
package unnamed;

import android.view.View;
import com.fenbevex.tusky.components.drafts.OutboxActivity;

/**
 * The outbox composer's send button (ClickDispatcher's kind 11, moved out of that merged listener).
 */
public final class OutboxSendClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public OutboxSendClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final OutboxViewHolder composer = (OutboxViewHolder) this.target;
        final OutboxRow result = composer.selected;
        final OutboxAdapter adapter = composer.adapter;
        // The adapter's filters field holds the OutboxActivity; the cast fails if it holds
        // anything else.
        final OutboxActivity instance4 = (OutboxActivity) adapter.filters;
        if (result != null) {
            // Disabled before the work is handed off, so a disabled button takes no second tap for
            // the same row. This listener never enables it again.
            composer.actionView.setEnabled(false);
            ug5.v(
                Utils.getLifecycleScope(instance4), null, null, new SuspendTaskCoroutine(
                    result, instance4, adapter, composer, null, (byte) 21
                ), 3
            );
        }
    }
}
