/*
 * Relays audio routing changes to a background executor, posting an ActionRunnable for the owning
 * holder only while that holder has a routing listener set.
 */
package unnamed;

import android.media.AudioRouting;

public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final ComposeViewHolder owner;

    public AudioRoutingListener(ComposeViewHolder composeViewHolder) {
        this.owner = composeViewHolder;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        if (this.owner.routingListener != null) {
            ViewListBinder.executor().execute(new ActionRunnable(this.owner, audioRouting, (byte) 10));
        }
    }
}
