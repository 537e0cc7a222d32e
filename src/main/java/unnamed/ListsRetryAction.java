package unnamed;

import com.fenbevex.tusky.ListsActivity;

/** The lists screen's retry (kind 2, the failed load's message): loads the lists again. */
public final class ListsRetryAction implements NoArgFunction {
    public final ListsActivity activity;
    public final byte kind;

    public ListsRetryAction(ListsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        activity.load();
        return kotlin.Unit.INSTANCE;
    }
}
