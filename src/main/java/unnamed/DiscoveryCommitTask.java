package unnamed;

import com.fenbevex.tusky.components.discovery.DiscoveryActivity;

/**
 * Runs once the discovery screen's list has taken a new state's items (kind 27): its scroll listener looks at the
 * rows again, so a target waiting for its row scrolls to it and a short list reaches its end.
 */
public final class DiscoveryCommitTask implements Runnable {
    public final DiscoveryActivity activity;
    public final byte kind;

    public DiscoveryCommitTask(DiscoveryActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrollListener listener = this.activity.scrollListener;
        if (listener != null) {
            listener.handleScroll(this.activity.getBinding().recyclerView, null, false);
        }
    }
}
