/*
 * Layout-change listener that keeps at most one pending run of the ComposePanelHost's panel layout
 * task on the inset host. Each layout change drops any queued run and posts the task again, so
 * several changes arriving before it runs lead to one run.
 */
package unnamed;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte type;
    public final ComposePanelHost owner;

    public LayoutChangeListener(ComposePanelHost owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    // Every variant reschedules the panel layout task on the inset host.
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0: {
                ComposePanelBinding binding = this.owner.binding;
                View insetHost = binding.insetHost;
                PanelLayoutTask panelLayoutTask = this.owner.task;
                // Removing first keeps a single queued copy; posting alone would queue another run
                // on every layout pass. Posting also runs the task later on the view's queue
                // rather than inside this callback.
                insetHost.removeCallbacks(panelLayoutTask);
                binding.insetHost.post(panelLayoutTask);
                return;
            }
            case 1: {
                ComposePanelBinding binding = this.owner.binding;
                View insetHost = binding.insetHost;
                PanelLayoutTask panelLayoutTask = this.owner.task;
                insetHost.removeCallbacks(panelLayoutTask);
                binding.insetHost.post(panelLayoutTask);
                return;
            }
            default: {
                ComposePanelBinding binding = this.owner.binding;
                View insetHost = binding.insetHost;
                PanelLayoutTask panelLayoutTask = this.owner.task;
                insetHost.removeCallbacks(panelLayoutTask);
                binding.insetHost.post(panelLayoutTask);
                return;
            }
        }
    }
}
