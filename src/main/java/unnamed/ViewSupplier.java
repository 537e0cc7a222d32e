package unnamed;

import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewSupplier implements dz2 {
    public final byte kind;
    public final ListFragment fragment;

    public ViewSupplier(ListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final Object b() {
        byte kind = this.kind;
        Unit unit = ca8.a;
        ListFragment fragment = this.fragment;
        // Kind 0 returns the list's RecyclerView, or null when there is no list state. Kind 1
        // refreshes with flags 3. Any other kind refreshes with flags 1.
        switch (kind) {
            case 0:
                ListState state = fragment.listState;
                return (RecyclerView) (state != null ? state.recyclerView : null);
            case 1:
                ItemCallback itemCallback = ListFragment.ITEM_CALLBACK;
                NotificationsViewModel2.refreshWithFlags(fragment.viewModel(), 3);
                return unit;
            default:
                ItemCallback itemCallback2 = ListFragment.ITEM_CALLBACK;
                NotificationsViewModel2.refreshWithFlags(fragment.viewModel(), 1);
                return unit;
        }
    }
}
