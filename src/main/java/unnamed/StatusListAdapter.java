package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import social.ree.chudsky.R;

/**
 * Adapter in which one selected row uses the detailed layout. Diffs between list versions run on
 * one background thread shared by every instance. A gap of the list (a StringIdItem, its wrapper
 * true while the gap loads) is a "load more" row (LoadMoreViewHolder) whose tap goes to the
 * listener's onLoadMore.
 */
public final class StatusListAdapter extends RecyclerView.Adapter {
    public static final ExecutorService EXECUTOR;
    public static final Handler MAIN_HANDLER;
    public boolean cancelled;
    public final MainThreadExecutor2 diffHelper;
    public final Executor executor;
    public final FilteringListener binder;
    public StatusDisplayOptions host;
    public List newList;
    public int newIndex;
    public boolean running;
    public List oldList;
    public int selectedIndex;
    /** How often the list was reset (reset), bumped by whoever resets it. */
    public final State state = new State();

    /** The adapter's reset count. */
    public static final class State {
        public int counter;
    }

    static {
        // A single thread means diff jobs from every adapter run one at a time, in the order they
        // were submitted.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        EXECUTOR = newSingleThreadExecutor;
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public StatusListAdapter(StatusDisplayOptions statusDisplayOptions, ListenerSink contentExpansionTracker) {
        MainThreadExecutor2 mainThreadExecutor = new MainThreadExecutor2((byte) 1);
        ExecutorService executorService = EXECUTOR;
        this.host = statusDisplayOptions;
        this.executor = executorService;
        this.diffHelper = mainThreadExecutor;
        this.oldList = new ArrayList();
        // -1 means no row is selected, so every row uses the plain layout.
        this.selectedIndex = -1;
        this.newList = EmptyList.INSTANCE;
        this.newIndex = -1;
        this.binder = new FilteringListener(contentExpansionTracker, this::currentPosition);
    }

    /**
     * The position, in the newest list submitted (the one the listener holds while a diff is still
     * running), of the row at this adapter position; -1 when that status is no longer listed.
     */
    public final int currentPosition(int position) {
        if (position < 0 || position >= oldList.size()) {
            return -1;
        }
        if (newList == oldList) {
            return position;
        }
        DiffItem row = (DiffItem) oldList.get(position);
        for (int i = 0; i < newList.size(); i++) {
            if (row instanceof StatusViewData ? ((StatusViewData) row).isSameItem((DiffItem) newList.get(i)) : row.matches((DiffItem) newList.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public final void bindItem(RecyclerView.ViewHolder baseViewHolder, int i, ArrayList arrayList) {
        if (baseViewHolder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) baseViewHolder).bind(binder, ((StringIdItem) oldList.get(i)).wrapper);
            return;
        }
        StatusViewData account4 = (StatusViewData) oldList.get(i);
        // This uses the same test as getItemViewType, so the cast matches the holder that
        // onCreateViewHolder built for this row.
        if (i == selectedIndex) {
            ((StatusInfoViewHolder) baseViewHolder).bind(account4, binder, host, arrayList);
        } else {
            ((StatusInfoViewHolder2) baseViewHolder).bind(account4, binder, host, arrayList);
            if (arrayList == null) {
                ((StatusViewHolder2) baseViewHolder.itemView.getTag(R.id.reply_preview)).bind(account4.status, binder, host);
            }
        }
        // The status' emoji reactions under it (a partial bind too: a reaction given renews them).
        ((StatusViewHolder) baseViewHolder.itemView.getTag(R.id.status_emoji_reactions)).bindLinks(account4.reactions, binder, account4.status.getActionableId());
    }

    /**
     * The list is copied so the caller's later edits cannot reach the pending diff. While a diff
     * is running, each call overwrites the pending list and index, so only the newest pair is
     * kept.
     */
    public final void submit(int i, ArrayList arrayList) {
        if (!this.cancelled) {
            this.newList = new ArrayList(arrayList);
            this.newIndex = i;
            if (!this.running) {
                diffAndApply();
            }
        }
    }

    /**
     * When either side is empty, no diff is needed. The lists are swapped at once and the change
     * is reported as a full removal and/or a full insertion. Otherwise the diff runs on the
     * executor, and running stops submit from starting another one.
     */
    public final void diffAndApply() {
        List oldItems = this.oldList;
        List newItems = this.newList;
        int targetIndex = this.newIndex;
        int currentIndex = this.selectedIndex;
        // The diff (ItemDiffCallback) compares status rows only, so a list with a gap row is swapped whole.
        if (!oldItems.isEmpty() && !newItems.isEmpty() && !hasGap(oldItems) && !hasGap(newItems)) {
            this.running = true;
            this.executor.execute(new DiffComputeTask(this, oldItems, newItems, currentIndex, targetIndex));
            return;
        }
        this.oldList = newItems;
        this.selectedIndex = targetIndex;
        if (!oldItems.isEmpty()) {
            notifyItemRangeRemoved(0, oldItems.size());
        }
        if (!newItems.isEmpty()) {
            notifyItemRangeInserted(0, newItems.size());
        }
    }

    private static boolean hasGap(List items) {
        for (Object item : items) {
            if (item instanceof StringIdItem) return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return oldList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Type 1 marks the selected row. onCreateViewHolder and bindItem depend on this exact
        // mapping. Type 2 is a gap row.
        if (oldList.get(i) instanceof StringIdItem) return 2;
        return i == selectedIndex ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        bindItem(baseViewHolder, i, null);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i, List list) {
        // The payload list is reduced to change types. A full bind passes null instead.
        bindItem(baseViewHolder, i, CommonUtils3.collectChangeTypes(list));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 2) {
            return new LoadMoreViewHolder(Objects.requireNonNull(from.inflate(R.layout.item_status_placeholder, viewGroup, false)));
        }
        if (i == 1) {
            StatusInfoViewHolder detailed = new StatusInfoViewHolder(Objects.requireNonNull(from.inflate(R.layout.item_status_detailed, viewGroup, false)));
            // The selected row's emoji reactions, as a plain row's.
            detailed.itemView.setTag(R.id.status_emoji_reactions, new StatusViewHolder(detailed.itemView, binder, (byte) 8));
            return detailed;
        }
        StatusInfoViewHolder2 holder = new StatusInfoViewHolder2(Objects.requireNonNull(from.inflate(R.layout.item_status, viewGroup, false)));
        // The row's reply preview and mention avatars (StatusViewHolder2), kept with its view.
        holder.itemView.setTag(R.id.reply_preview, new StatusViewHolder2(holder.itemView, holder, holder.avatar));
        // The row's emoji reactions (StatusViewHolder's reactions kind), kept with its view.
        holder.itemView.setTag(R.id.status_emoji_reactions, new StatusViewHolder(holder.itemView, binder, (byte) 8));
        return holder;
    }

    /** Empties the list at once (the rows removed), no row selected; later lists are diffed against the empty one. */
    public final void reset() {
        List oldItems = this.oldList;
        this.newList = new ArrayList();
        this.oldList = this.newList;
        this.selectedIndex = -1;
        if (!oldItems.isEmpty()) {
            notifyItemRangeRemoved(0, oldItems.size());
        }
    }

    /**
     * After this, submit ignores every new list. Both lists become the shared empty instance, and
     * observers are not notified.
     */
    public final void cancel() {
        this.cancelled = true;
        this.newList = EmptyList.INSTANCE;
        this.oldList = this.newList;
    }
}
