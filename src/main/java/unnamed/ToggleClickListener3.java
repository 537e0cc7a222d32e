/*
 * Click listener that sends the opposite of a captured boolean for the bound item's current
 * position.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener3 implements View.OnClickListener {
    public final StatusContentView contentView;
    public final ListenerSink listener;
    public final boolean state;

    public ToggleClickListener3(StatusContentView contentView, ListenerSink listener, boolean state) {
        this.contentView = contentView;
        this.listener = listener;
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        int position = this.contentView.viewHolder.currentPosition();
        // A position of -1 means the holder has no current adapter position, so the click is
        // ignored.
        if (position != -1) {
            // With state true the listener receives false, and the other way round. The captured
            // value never changes, so repeated clicks send the same value.
            boolean newState = !this.state;
            this.listener.onCheckedChanged(position, newState);
        }
    }
}
