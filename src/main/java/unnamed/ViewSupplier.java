/*
 * Runs one of three actions on the wrapped ActionSink, picked by kind. Kind 0 returns the bound
 * RecyclerView, 1 refreshes the notifications view model with flags 3, and any other kind
 * refreshes it with flags 1; refreshes return Unit.
 */
package unnamed;

import kotlin.Unit;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewSupplier implements NoArgFunction {
    public final byte kind;
    public final ActionSink fragment;

    public ViewSupplier(ActionSink fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final Object b() {
        byte kind = this.kind;
        Unit unit = KotlinUnit.a;
        ActionSink fragment = this.fragment;
        switch (kind) {
            case 0:
                MultiLayoutBinding state = fragment.layoutBinding;
                // Returns null rather than failing when layoutBinding is null.
                return (RecyclerView) (state != null ? state.recyclerView : null);
            case 1:
                ActionSink.Companion itemCallback = ActionSink.Companion;
                NotificationsViewModel2.refreshWithFlags(fragment.viewModel(), 3);
                return unit;
            default:
                ActionSink.Companion itemCallback2 = ActionSink.Companion;
                NotificationsViewModel2.refreshWithFlags(fragment.viewModel(), 1);
                return unit;
        }
    }
}
