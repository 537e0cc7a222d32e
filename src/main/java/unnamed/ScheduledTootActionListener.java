/*
 * Passes a row button's click to the adapter's listener with the status captured when the listener
 * was made.
 */
package unnamed;

import android.view.View;

/** A scheduled-posts row's button: kind 0 reschedules the row's status, 1 edits it. */
public final class ScheduledTootActionListener implements View.OnClickListener {
    public final ScheduledTootAdapter adapter;
    public final ScheduledStatus status;
    public final byte kind;

    public ScheduledTootActionListener(ScheduledTootAdapter adapter, ScheduledStatus status, byte kind) {
        this.adapter = adapter;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 reschedules; every other kind, not just 1, edits.
        if (kind == 0) {
            adapter.listener.reschedule(status);
        } else {
            adapter.listener.edit(status);
        }
    }
}
