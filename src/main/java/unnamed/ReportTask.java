/*
 * Runs one of four ChatTimeline actions picked by type. Type 0 returns the history batch size from
 * preferences capped at 39, and type 1 reports whether the item list is empty. Type 2 clears the
 * error and loads the newer page, and any other type shows the loading view and refreshes. The
 * side-effect cases return UnitObject.instance.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ReportTask implements Provider2 {
    public final byte type;
    public final ChatTimeline timeline;

    public ReportTask(final ChatTimeline chatTimeline, final byte type) {
        this.type = type;
        this.timeline = chatTimeline;
    }

    @Override
    public final Object invoke() {
        final byte type = this.type;
        final UnitObject obj = UnitObject.instance;
        final ChatTimeline chatTimeline = this.timeline;

        switch (type) {
            default: {
                final RecyclerHolder chatVm3 = chatTimeline.binding;
                chatVm3.loadingView.setVisibility(View.VISIBLE);
                chatTimeline.onRefresh();
                return obj;
            }
            case 2: {
                chatTimeline.error = null;
                chatTimeline.loadNewerPage();
                return obj;
            }
            case 1: {
                final ChatTimeline chatTimeline2 = chatTimeline;
                return chatTimeline2.items.isEmpty();
            }
            case 0: {
                List timelineOrder = BatchSizes.VALUES;
                int historyBatchSize = BatchSizes.resolve(chatTimeline.prefs);
                // Batch size is capped at 39
                if (historyBatchSize <= 39) return historyBatchSize;
                return 39;
            }
        }
    }
}
