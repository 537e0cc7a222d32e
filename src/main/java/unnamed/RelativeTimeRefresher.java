package unnamed;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rebinds the "created" part of every row a list shows (its relative times), as a time broadcast
 * or a minute's pass asks (PowerStateReceiver's kind 1).
 */
public final class RelativeTimeRefresher {
    public static final List entries = AppUtils.singletonList("created");
    /** The broadcasts after which the times are shown again: the clock or the time zone set. */
    public static final IntentFilter filter = new IntentFilter();

    static {
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    }

    private RelativeTimeRefresher() {
    }

    public static void refresh(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), entries);
        }
    }
}
