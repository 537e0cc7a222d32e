/*
 * Base RecyclerView adapter for paged lists and their load-state footer. List adapters submit
 * lists, which an AsyncListDiffer diffs on a shared background pool and applies back to this
 * adapter. The footer form tracks a LoadState and inserts, removes or changes its single row as
 * that state changes. Subclasses supply row binding through bindItem, and flashRefresh runs
 * whenever a holder is attached to the window.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import social.ree.chudsky.R;

/**
 * Two modes share one base. Mode 0, from the config constructor, keeps an AsyncListDiffer in state. Mode
 * 1, from the no-arg constructor, keeps a LoadState and shows at most one row. Methods cast state
 * for one mode, so using another mode's methods fails the cast.
 */
public abstract class PagingAdapterBase extends RecyclerView.Adapter {
    public final byte mode;
    public Object state;

    public PagingAdapterBase(DiffUtil.ItemCallback adapterConfig) {
        super();
        this.mode = (byte) 0;
        PagingListener pagingListener = new PagingListener();
        AdapterListUpdateCallback typedWrapper = new AdapterListUpdateCallback(this);
        ExecutorService executorService;
        // The pool is created once under ThemeUtils.lock and then reused, so every adapter built
        // this way diffs on the same two threads.
        synchronized (ThemeUtils.lock) {
            executorService = ThemeUtils.executor;
            if (executorService == null) {
                executorService = Executors.newFixedThreadPool(2);
                ThemeUtils.executor = executorService;
            }
        }
        AsyncDifferConfig pagingDispatcher = new AsyncDifferConfig.Builder(adapterConfig).setBackgroundThreadExecutor(executorService).build();
        // Diff results are applied through AdapterListUpdateCallback, which forwards insert,
        // remove, move and change notices to this adapter.
        AsyncListDiffer listDiffer = new AsyncListDiffer(typedWrapper, pagingDispatcher);
        this.state = listDiffer;
        // pagingListener is told each time the differ commits a new list.
        listDiffer.addListListener(pagingListener);
    }

    /** RecyclerView's state restoration policy, by its ordinal plus one (2: restore once the list is not empty). */
    public final void setRestorationPolicy(int policy) {
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.values()[policy - 1]);
    }

    public Object getItem(int position) {
        // Reads the differ's committed list, which can lag behind the last submitted list while a
        // diff is running.
        return ((AsyncListDiffer) this.state).getCurrentList().get(position);
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, LoadState loadState) {
        loadState.getClass();
        View inflateView = ViewHelpers.inflateView(viewGroup, R.layout.item_admin_load_state, viewGroup, false);
        // missingId advances as each required view is found, so on failure it names the first view
        // that was absent: errorText, then progressBar, then retryButton.
        int missingId = R.id.errorText;
        TextView textView = (TextView) DrawerUtils.findChildView(inflateView, R.id.errorText);
        if (textView != null) {
            missingId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflateView, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.retryButton;
                Button button = (Button) DrawerUtils.findChildView(inflateView, R.id.retryButton);
                if (button != null) {
                    return new LoadStateViewHolder(new ItemNetworkStateBinding((LinearLayout) inflateView, textView, progressBar, button, (byte) 0));
                }
            }
        }
        // A missing view is reported with its resource name, and null is returned instead of a
        // holder.
        ErrorReporter.report("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(missingId)));
        return null;
    }

    public void setLoadState(LoadState loadState) {
        loadState.getClass();
        // An equal state changes nothing. Otherwise the row exists only for Loading or Error, and
        // each change maps to at most one notice. For example, NotLoading to Loading inserts row
        // 0, Error to NotLoading removes it, and Loading to Error updates it. NotLoading to
        // NotLoading with a different flag sends no notice but still stores the new state.
        if (!DrawerUtils.equalsNullSafe((LoadState) this.state, loadState)) {
            LoadState previous = (LoadState) this.state;
            previous.getClass();
            boolean hadItem = previous instanceof LoadState.Loading || previous instanceof LoadState.Error;
            boolean hasItem = loadState instanceof LoadState.Loading || loadState instanceof LoadState.Error;
            if (hadItem && !hasItem) {
                notifyItemRemoved(0);
            } else if (hasItem && !hadItem) {
                notifyItemInserted(0);
            } else if (hadItem && hasItem) {
                notifyItemChanged(0);
            }
            this.state = loadState;
        }
    }

    /**
     * Submits with no commit callback; the differ ignores a list that is the same reference as its
     * current one.
     */
    public void submitList(List list) {
        ((AsyncListDiffer) this.state).submitList(list, null);
    }

    public void submitListWithCallback(List list, Runnable runnable) {
        ((AsyncListDiffer) this.state).submitList(list, runnable);
    }

    /** The collectors' form of submitListWithCallback: the list, and a task run once it is committed. */
    public void submitList(List list, Runnable runnable) {
        submitListWithCallback(list, runnable);
    }

    @Override // unnamed.PreferenceAdapter
    public int getItemCount() {
        // Mode 0 counts the committed list, while mode 1 shows one row only for Loading or Error.
        switch (this.mode) {
            case 0:
                return ((AsyncListDiffer) this.state).getCurrentList().size();
            default:
                LoadState loadState = (LoadState) this.state;
                loadState.getClass();
                return ((loadState instanceof LoadState.Loading) || (loadState instanceof LoadState.Error)) ? 1 : 0;
        }
    }

    @Override // unnamed.PreferenceAdapter
    public int getItemViewType(int position) {
        switch (this.mode) {
            // The footer's single row always uses view type 0.
            case 1:
                ((LoadState) this.state).getClass();
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override // unnamed.PreferenceAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        bindItem(baseViewHolder, (LoadState) this.state);
    }

    @Override // unnamed.PreferenceAdapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup, (LoadState) this.state);
    }

    public PagingAdapterBase() {
        super();
        this.mode = (byte) 1;
        // The footer form starts as NotLoading, so it shows no row until setLoadState receives
        // Loading or Error.
        this.state = new LoadState.NotLoading(false);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        flashRefresh(holder);
    }

    /** A row that comes back on screen; the lists that redraw something then override it. */
    public void flashRefresh(RecyclerView.ViewHolder holder) {
    }

    /**
     * Binds the load-state row (mode 1); the list adapters of mode 0 bind their rows in
     * onBindViewHolder and never reach it.
     */
    public void bindItem(RecyclerView.ViewHolder baseViewHolder, LoadState loadState) {
    }
}
