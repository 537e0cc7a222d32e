/*
 * A RecyclerView adapter that joins the items of several SubAdapters into one run of global
 * positions. insertAdapter adds a sub-adapter and renumbers the list. updateIndex then rebuilds
 * positionIndex, which maps the first global position of each non-empty sub-adapter to that
 * sub-adapter, and recomputes itemCount. getItem, getAdapter, getItemInfo and
 * getAdapterStartPosition resolve a position by finding the greatest key at or below it. Insert
 * and remove callbacks pass through the cached extensions, rebuild the index, then notify
 * RecyclerView. getItemViewType records one prototype item per view type, and onCreateViewHolder
 * needs that prototype, so each type must pass through getItemViewType first. View tags tie each
 * item view to this adapter and to its bound item.
 */
package unnamed;

import kotlin.Pair;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import social.ree.chudsky.R;

public final class FastItemAdapter3 extends RecyclerView.Adapter {
    /**
     * Sub-adapters in display order. After insertAdapter, each one's order field equals its index
     * in this list.
     */
    public final ArrayList adapterList;
    /**
     * Its target SparseArray maps each view type to the first item seen with that type;
     * onCreateViewHolder uses that item as a prototype.
     */
    public final TaggedWrapper itemTypes;
    /**
     * Rebuilt by updateIndex. Empty sub-adapters get no key, except in the all-empty case.
     */
    public final SparseArray positionIndex;
    /**
     * Total item count over all sub-adapters, as last computed by updateIndex.
     */
    public int itemCount;
    /**
     * Extensions by class, filled on demand by getExtension. The range callbacks and
     * saveExtensionStates iterate over them.
     */
    public final ArrayMapBase extensionCache;
    /**
     * Created lazily by onCreateViewHolder; each ClickListenerRef in it is bound to every new view
     * holder.
     */
    public LinkedList eventHooks;
    public final boolean bindEventHooks = true;
    public final MiscHelper adapterLock;
    public final ApiHelper inflaterHelper;
    public final ApiHelper tagHelper;
    public DrawerItemClickFunction primaryHook;
    public DrawerItemClickFunction secondaryHook;
    public final ClickHook clickHook;
    public final LongClickHook longClickHook;
    public final TouchHook touchHook;

    public FastItemAdapter3() {
        this.adapterList = new ArrayList<>();
        this.itemTypes = new TaggedWrapper((byte) 9);
        this.positionIndex = new SparseArray<>();
        this.extensionCache = new ArrayMapBase(0);
        this.adapterLock = new MiscHelper((byte) 23);
        this.inflaterHelper = new ApiHelper((byte) 19);
        this.tagHelper = new ApiHelper((byte) 18);

        this.clickHook = new ClickHook();
        this.longClickHook = new LongClickHook();
        this.touchHook = new TouchHook();

        this.setHasStableIds(true);
    }

    public final void insertAdapter(int index, SubAdapter adapter) {
        // Throws NullPointerException for a null adapter before the list is changed.
        adapter.getClass();
        ArrayList adapters = this.adapterList;
        adapters.add(index, adapter);
        ItemListHolder c1 = adapter.itemList;
        if (c1 != null) {
            c1.owner = this;
        }
        adapter.owner = this;
        int size = adapters.size();
        int i3 = 0;
        int i1 = 0;
        // Renumber every adapter with its position in the list
        while (i1 < size) {
            Object next = adapters.get(i1);
            i1++;
            int nextOrder = i3 + 1;
            // The counter turns negative only after int overflow, which is reported instead of
            // writing a negative order.
            if (i3 < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            ((SubAdapter) next).order = i3;
            i3 = nextOrder;
        }
        // Must follow the insert so that positionIndex and itemCount include the new adapter's
        // items.
        this.updateIndex();
    }

    public final void updateIndex() {
        SparseArray sparseArray = this.positionIndex;
        sparseArray.clear();
        int globalPosition = 0;

        // Example: A with 3 items, B with 0 and C with 2 give key 0 for A, key 3 for C and an
        // itemCount of 5. B claims no position.
        for (Object entry : this.adapterList) {
            SubAdapter adapter = (SubAdapter) entry;
            if (adapter.itemCount() > 0) {
                sparseArray.append(globalPosition, adapter);
                globalPosition += adapter.itemCount();
            }
        }
        // When every adapter is empty, key 0 still points at the first adapter, so the index is
        // never empty while adapters exist.
        if (globalPosition == 0 && this.adapterList.size() > 0) {
            sparseArray.append(0, this.adapterList.get(0));
        }
        this.itemCount = globalPosition;
    }

    public final SubAdapter getAdapter(int position) {
        if (position >= 0) {
            int i2 = this.itemCount;
            if (position < i2) {
                this.adapterLock.getClass();
                SparseArray adapters = this.positionIndex;
                int indexOfKey = adapters.indexOfKey(position);
                // For a missing key, indexOfKey returns the complement of the insertion point, so
                // (~indexOfKey) - 1 is the entry with the greatest key below position. With keys 0
                // and 3, position 4 gives -3, then 2, then 1, which is the adapter starting at 3.
                SubAdapter adapter = (SubAdapter) adapters.valueAt(indexOfKey < 0 ? (~indexOfKey) - 1 : indexOfKey);
                return adapter;
            }
        }
        return null;
    }

    public final ListItem getItem(int position) {
        if (position >= 0 && position < this.itemCount) {
            SparseArray adapters = this.positionIndex;
            int indexOfKey = adapters.indexOfKey(position);
            if (indexOfKey < 0) {
                indexOfKey = ~indexOfKey - 1;
            }
            SubAdapter adapter = (SubAdapter) adapters.valueAt(indexOfKey);
            // Offset inside the sub-adapter: position 4 with start 3 reads that adapter's item 1.
            int i2 = position - adapters.keyAt(indexOfKey);
            Object item = ((List) adapter.itemList.items).get(i2);

            if (item != null) {
                return ((ListItem) item);
            }
            ErrorReporter.fail("A normal ModelAdapter does not allow null items.");
        }
        return null;
    }

    public final Pair findItemById(long vid) {
        // An id of -1 returns null without searching.
        if (vid == -1L) {
            return null;
        }
        // Searches from position 0, sub-items included, and stops at the first match. The Pair
        // holds the item and its global position.
        SearchResult h2 = searchItems(new AccountIdPredicate(vid), 0, true);
        ListItem item = (ListItem) h2.item;
        Integer position = (Integer) h2.position;
        if (item != null) {
            return new Pair(item, position);
        }
        return null;
    }

    public final EventHook getExtension(Class cls) {
        KeyedMap extension = this.extensionCache;
        // A cached extension is returned as is, so each class gets one instance per adapter.
        if (extension.containsKey(cls)) {
            Object cached = extension.get(cls);
            cached.getClass();
            return (EventHook) cached;
        }
        ExtensionFactory extensionFactory = (ExtensionFactory) ExtensionRegistry.factories.get(cls);

        EventHook ho = null;
        if (extensionFactory != null) {
            if (extensionFactory.kind == 0) {
                ho = new ExpandableAdapterHelper(this);
            } else {
                ho = new DefaultExtension(this);
            }
        }
        // A class with no registered factory gets null and nothing is cached, so every later call
        // looks it up again.
        if (ho == null) {
            return null;
        } else {
            extension.put(cls, ho);
            return ho;
        }
    }

    /**
     * Walks global positions from globalPosition up to itemCount, testing each item and then its
     * sub-items through AppUtils.findInSubItems. A match ends the walk only when stop is true.
     * Otherwise the walk runs to the end and returns the result with Boolean.FALSE and a null item
     * and position.
     */
    public final SearchResult searchItems(FilterPredicate rj1, int globalPosition, boolean stop) {
        int count = this.itemCount;
        while (true) {
            ListItem match = null;
            if (globalPosition >= count) {
                return new SearchResult(Boolean.FALSE, null, null);
            }
            ItemInfo pb = getItemInfo(globalPosition);
            ListItem item = (ListItem) pb.item;
            if (item != null) {
                SubAdapter adapter = (SubAdapter) pb.adapter;
                if (adapter != null) {
                    if (rj1.matches(adapter, item, globalPosition) && stop) {
                        return new SearchResult(Boolean.TRUE, item, globalPosition);
                    }
                    if (item instanceof ListItem) {
                        match = item;
                    }
                    if (match != null) {
                        SearchResult result = AppUtils.findInSubItems(adapter, globalPosition, match, rj1, stop);
                        if (result.found && stop) {
                            return result;
                        }
                    }
                }
            }
            globalPosition++;
        }
    }

    public final void saveExtensionStates(Bundle bundle, String str) {
        // Hands the bundle and str to every cached extension's saveInstanceState.
        Iterator iterator = ((ItemMap) this.extensionCache.values()).iterator();
        while (((MapIterator) iterator).hasNext()) {
            ((EventHook) ((MapIterator) iterator).next()).saveInstanceState(bundle, str);
        }
    }

    public final int getAdapterStartPosition(int i) {
        // Returns the first global position of the sub-adapter that holds position i, using the
        // same greatest-key-below lookup as getAdapter; returns 0 when there are no items.
        if (this.itemCount == 0) {
            return 0;
        }
        SparseArray sparseArray = this.positionIndex;
        int indexOfKey = sparseArray.indexOfKey(i);
        int keyAt = sparseArray.keyAt(indexOfKey < 0 ? (~indexOfKey) - 1 : indexOfKey);
        return keyAt;
    }

    public final int getOffsetOfAdapter(int position) {
        if (this.itemCount == 0) {
            return 0;
        }
        // Sums itemCount over the adapters before index position, empty ones included, with the
        // index capped at the adapter count. With A 3, B 0 and C 2, position 2 gives 3.
        ArrayList adapters = this.adapterList;
        int min = Math.min(position, adapters.size());
        int i1 = 0;
        for (int dis = 0; dis < min; dis++) {
            i1 = i1 + ((SubAdapter) adapters.get(dis)).itemCount();
        }
        return i1;
    }

    public final ItemInfo getItemInfo(int globalPosition) {
        // Outside 0 to itemCount, the result is an empty ItemInfo. Inside that range, it carries
        // the item and its sub-adapter.
        if (globalPosition >= 0 && globalPosition < this.itemCount) {

            ItemInfo pb = new ItemInfo((byte) 14, false);
            SparseArray adapters = this.positionIndex;
            int indexOfKey = adapters.indexOfKey(globalPosition);
            if (indexOfKey < 0) {
                indexOfKey = (~indexOfKey) - 1;
            }
            // A value of -1 means no key lies at or below the position, so the empty info is
            // returned.
            if (indexOfKey != -1) {
                SubAdapter adapter = (SubAdapter) adapters.valueAt(indexOfKey);
                int i2 = globalPosition - adapters.keyAt(indexOfKey);

                ListItem item = (ListItem) ((List) adapter.itemList.items).get(i2);

                if (item != null) {
                    pb.item = item;
                    pb.adapter = (SubAdapter) adapters.valueAt(indexOfKey);
                    return pb;
                }
                ErrorReporter.fail("A normal ModelAdapter does not allow null items.");
                return null;
            } else {
                return pb;
            }
        }
        return new ItemInfo((byte) 14, false);
    }

    public final void refreshAll() {
        Iterator iterator2 = ((ItemMap) this.extensionCache.values()).iterator();
        while (((MapIterator) iterator2).hasNext()) {
            ((EventHook) ((MapIterator) iterator2).next()).getClass();
        }
        // Rebuilds the index before the full redraw so that RecyclerView reads the new counts.
        updateIndex();
        this.notifyDataSetChanged();
    }

    public final void onItemRangeChanged(int dis, int globalPosition) {
        Iterator iterator5 = ((ItemMap) this.extensionCache.values()).iterator();
        while (((MapIterator) iterator5).hasNext()) {
            ((EventHook) ((MapIterator) iterator5).next()).onItemRangeChanged(dis, globalPosition);
        }
        // Item counts are not rebuilt here; only the insert and remove handlers call updateIndex.
        this.notifyItemRangeChanged(dis, globalPosition);
    }

    public final void onItemRangeInserted(int dis, int globalPosition) {
        Iterator iterator5 = ((ItemMap) this.extensionCache.values()).iterator();
        while (((MapIterator) iterator5).hasNext()) {
            ((EventHook) ((MapIterator) iterator5).next()).getClass();
        }
        // The index is rebuilt before notifying so that RecyclerView's follow-up getItemCount and
        // getItem calls see the new counts.
        updateIndex();
        this.notifyItemRangeInserted(dis, globalPosition);
    }

    public final void onItemRangeRemoved(int dis, int globalPosition) {
        Iterator iterator5 = ((ItemMap) this.extensionCache.values()).iterator();
        while (((MapIterator) iterator5).hasNext()) {
            ((EventHook) ((MapIterator) iterator5).next()).getClass();
        }
        // Same order as for insertions: index first, then the notification.
        updateIndex();
        this.notifyItemRangeRemoved(dis, globalPosition);
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final long getItemId(int position) {
        // Positions without an item give -1. Stable ids are enabled in the constructor, so the
        // item identifier serves as the id.
        ListItem item = this.getItem(position);
        if (item != null) {
            return item.identifier;
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        ListItem item = this.getItem(position);
        if (item != null) {
            int type = item.getType();
            TaggedWrapper wrapper = this.itemTypes;
            // Remember one prototype item per view type for view holder creation
            if (((SparseArray) wrapper.target).indexOfKey(type) < 0 && item instanceof ListItem) {
                int type2 = item.getType();
                wrapper.getClass();
                SparseArray sparseArray = (SparseArray) wrapper.target;
                if (sparseArray.indexOfKey(type2) < 0) {
                    sparseArray.put(type2, item);
                }
            }
            type = item.getType();

            return type;
        } else {
            // A position without an item reports view type 0.
            return 0;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.adapterLock.getClass();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder ci, int globalPosition) {
        this.onBindViewHolder(ci, globalPosition, new ArrayList<>());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder ci, int globalPosition, List list) {
        list.getClass();
        this.adapterLock.getClass();

        View view = ci.itemView;
        // The tag written here is read back just below, so the lookup resolves to this adapter.
        view.setTag(R.id.fastadapter_item_adapter, this);

        FastItemAdapter3 adapter = null;
        this.tagHelper.getClass();
        Object item = view.getTag(R.id.fastadapter_item_adapter);

        if (item instanceof FastItemAdapter3) {
            adapter = (FastItemAdapter3) item;
        }
        if (adapter != null) {
            ListItem item2 = adapter.getItem(globalPosition);
            if (item2 != null) {
                item2.bindView(ci, list);
                // Storing the bound item in the view's tag lets onViewRecycled find it and unbind
                // it later.
                view.setTag(R.id.fastadapter_item, item2);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.adapterLock.getClass();

        // The prototype comes from getItemViewType. If that type was never recorded there, the
        // getClass call throws NullPointerException.
        Object item = ((SparseArray) this.itemTypes.target).get(i);
        item.getClass();

        ListItem item2 = (ListItem) item;
        this.inflaterHelper.getClass();
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(item2.getLayoutRes(), viewGroup, false);
        view.getClass();

        RecyclerView.ViewHolder viewHolder = item2.createViewHolder(view);

        View view2 = viewHolder.itemView;
        view2.setTag(R.id.fastadapter_item_adapter, this);

        // bindEventHooks is always true, so the click, long-click and touch hooks are bound on
        // every new holder.
        if (this.bindEventHooks) {
            view2.getClass();
            EventHookBinder.bind(this.clickHook, viewHolder, view2);
            EventHookBinder.bind(this.longClickHook, viewHolder, view2);
            EventHookBinder.bind(this.touchHook, viewHolder, view2);
        }
        LinkedList linkedList = this.eventHooks;
        if (linkedList == null) {
            linkedList = new LinkedList<>();
            this.eventHooks = linkedList;
        }
        // Runs after the built-in hooks, in list order, calling both bind methods for each
        // listener.
        for (ClickListenerRef rgVar : (LinkedList<ClickListenerRef>) linkedList) {
            rgVar.bind(viewHolder);
            rgVar.bindAll(viewHolder);
        }

        return viewHolder;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.adapterLock.getClass();
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        this.adapterLock.getClass();
        holder.getAdapterPosition();

        this.tagHelper.getClass();
        View view = holder.itemView;
        if (view != null) {
            view.getTag(R.id.fastadapter_item);
        }
        // Returning false leaves the recycling decision to RecyclerView.
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        this.adapterLock.getClass();
        int position = holder.getAdapterPosition();

        FastItemAdapter3 adapter = null;
        this.tagHelper.getClass();
        View view = holder.itemView;
        Object item = !(view == null) ? view.getTag(R.id.fastadapter_item_adapter) : null;

        if (item instanceof FastItemAdapter3) {
            adapter = (FastItemAdapter3) item;
        }
        if (adapter != null) {
            adapter.getItem(position);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.adapterLock.getClass();
        holder.getAdapterPosition();

        this.tagHelper.getClass();
        View view = holder.itemView;
        if (view != null) {
            view.getTag(R.id.fastadapter_item);
        }
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder ci) {
        ci.getClass();
        this.adapterLock.getClass();

        ci.getAdapterPosition();

        this.tagHelper.getClass();
        View view = ci.itemView;
        Object item = null;
        if (view != null) {
            item = view.getTag(R.id.fastadapter_item);
        }

        // Only views bound by onBindViewHolder carry a ListItem tag. Both tags are cleared after
        // unbinding, so a recycled view holds no reference to the old item or adapter.
        if (item instanceof ListItem) {
            ListItem listItem = (ListItem) item;
            listItem.unbindView(ci);

            view.setTag(R.id.fastadapter_item, null);
            view.setTag(R.id.fastadapter_item_adapter, null);
        }
    }
}
