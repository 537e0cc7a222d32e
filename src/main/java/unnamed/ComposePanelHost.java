package unnamed;

import android.content.Context;

/**
 * The compose panel: its views and the task that lays them out for compact or normal mode, which
 * LayoutChangeListener posts again on every layout change.
 */
public final class ComposePanelHost {
    public final Context context;
    public final ComposePanelBinding binding;
    public final PanelLayoutTask task;

    public ComposePanelHost(Context context, ComposePanelBinding binding) {
        this.context = context;
        this.binding = binding;
        this.task = new PanelLayoutTask(this, (byte) 0);
    }
}
