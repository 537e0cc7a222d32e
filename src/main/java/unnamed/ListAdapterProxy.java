/*
 * Adapter bridge for DirectMessagesFragment. As a ReportItemSource it exposes the size and items
 * of the fragment loader's current list. As a ListUpdateCallback it passes each insert, remove,
 * move and change to the matching notify call on the fragment's adapter, logging each time. A move
 * of the top item while the list is at the top also adjusts the scroll.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import kotlin.reflect.KProperty;

public final class ListAdapterProxy implements ReportItemSource, ListUpdateCallback {
    public final DirectMessagesFragment owner;

    public ListAdapterProxy(DirectMessagesFragment fragment) {
        owner = fragment;
    }

    @Override
    public int size() {
        return owner.loader.getCurrentList().size();
    }

    @Override
    public void onInserted(int positionStart, int itemCount) {
        Logging.sink.getClass();
        owner.getAdapter().notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public Object getItem(int position) {
        // Items must be CacheKey3: another type throws ClassCastException, and a null item throws
        // NullPointerException at getClass().
        CacheKey3 accountId = (CacheKey3) owner.loader.getCurrentList().get(position);
        accountId.getClass();
        return accountId;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        Logging.sink.getClass();
        DirectMessagesFragment fragment = owner;
        // Whether the list was at the top is read before notifyItemMoved, because the move can
        // change the scroll position; with no view, it stays false and no scroll happens.
        boolean wasAtTop = false;
        if (fragment.getView() != null) {
            KProperty[] properties = DirectMessagesFragment.$$delegatedProperties;
            if (!fragment.getBinding().recyclerView.canScrollVertically(-1)) wasAtTop = true;
        }
        fragment.getAdapter().notifyItemMoved(fromPosition, toPosition);
        // If the list was at the top and the first item moved, scroll up by 30dp.
        if (fragment.getView() != null && wasAtTop) {
            if (fromPosition == 0) {
                if (fragment.getActivity() != null) {
                    // No scroll when the item moved to a position equal to the source size.
                    if (((ReportItemSource) fragment.getAdapter().source).size() != toPosition) {
                        fragment.getBinding().recyclerView.scrollBy(0, AppUtils.dpToPx(fragment.requireContext(), -30));
                    }
                }
            }
        }
    }

    @Override
    public void onRemoved(int positionStart, int itemCount) {
        Logging.sink.getClass();
        owner.getAdapter().notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onChanged(int positionStart, int itemCount, Object payload) {
        Logging.sink.getClass();
        owner.getAdapter().notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
