package unnamed;

import android.os.Handler;
import android.os.Looper;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ListUpdateCallback;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A list diffed off the main thread (MediaSelectionHolder's keys): each list submitted is compared
 * with the one shown, the changes go to the callback on the main thread, and then it is the current
 * list.
 */
public final class ListDiffer {
    public static final Executor mainExecutor = new Handler(Looper.getMainLooper())::post;
    public List currentList = Collections.emptyList();
    private final AsyncListDiffer<Object> differ;

    public ListDiffer(ListUpdateCallback callback, DifferConfig config) {
        this.differ = new AsyncListDiffer<>(callback, new AsyncDifferConfig.Builder<Object>(config.diffCallback)
            .setBackgroundThreadExecutor(config.executor).build());
        this.differ.addListListener((previous, current) -> this.currentList = current);
    }

    /** Shows the list (null: none); commitCallback runs once it is the current list. */
    public final void submitList(List list, Runnable commitCallback) {
        this.differ.submitList(list, commitCallback);
    }
}
