package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click function whose kind picks the branch (NavigationClickListener2's kind 21 names it
 * DispatchFunction2, whose kind 10 this is). Kind 10
 * (CommonUtils.showErrorState's retry): the stored-content host's handleClick. Kind 11: the report
 * status list's status at a position (StatusContentViewHolder's statusLookup), null while not loaded
 * or out of the list.
 */
public final class ComposeClickHandler implements Function1, fz2 {
    public final byte kind;
    public final Object target;

    public ComposeClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a(Object position) {
        if (this.kind == 11) {
            // A row no longer in the list (no position) has no status.
            StatusPagingAdapter adapter = (StatusPagingAdapter) this.target;
            int index = (Integer) position;
            return index >= 0 && index < adapter.getItemCount() ? adapter.peek(index) : null;
        }
        return invoke(position);
    }

    @Override
    public Object invoke(Object view) {
        if (this.kind == 11) {
            return a(view);
        }
        ((StoredContentHost) this.target).handleClick();
        return Unit.INSTANCE;
    }
}
