/*
 * The body of a two-argument suspend lambda that filters a FilteredListAdapter's items again. It
 * runs filter with the adapter's current constraint, replaces the items with the result, and tells
 * observers the data was invalidated when the list is empty or changed otherwise. Both modes run
 * the same steps; mode is only copied into new instances. create makes a new instance for each
 * launch, and combine makes one and runs its body straight away with Unit.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;

public final class PagerSyncCoroutine extends ArityFunctionBase implements BinaryOperation {
    public final byte mode;
    public final FilteredListAdapter adapter;

    public PagerSyncCoroutine(FilteredListAdapter adapter, Continuation resultSource, byte t) {
        // The arity of 2 matches the two arguments that combine takes.
        super(2, resultSource);
        this.mode = t;
        this.adapter = adapter;
    }

    @Override
    public final Object combine(Object scope, Object resultSource) {
        switch (this.mode) {
            case 0:
                Continuation continuation = (Continuation) resultSource;
                // The new instance runs its body directly here without suspending, so the adapter
                // is updated before combine returns.
                PagerSyncCoroutine next = new PagerSyncCoroutine(this.adapter, continuation, (byte) 0);
                UnitObject unitObject = UnitObject.instance;
                next.invokeSuspend(unitObject);
                return unitObject;
            default:
                Continuation continuation2 = (Continuation) resultSource;
                PagerSyncCoroutine next2 = new PagerSyncCoroutine(this.adapter, continuation2, (byte) 1);
                UnitObject unitObject2 = UnitObject.instance;
                next2.invokeSuspend(unitObject2);
                return unitObject2;
        }
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        switch (this.mode) {
            case 0:
                return new PagerSyncCoroutine(this.adapter, completion, (byte) 0);
            default:
                return new PagerSyncCoroutine(this.adapter, completion, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // A resume value that carries a failure is rethrown here, before the adapter is
                // touched.
                CommonUtils3.throwIfFailure(obj);
                FilteredListAdapter listAdapter = this.adapter;
                ArrayList filtered = listAdapter.filter(listAdapter.constraint);
                listAdapter.items.clear();
                listAdapter.items.addAll(filtered);
                // An empty result calls notifyDataSetInvalidated, which tells observers no data is
                // available, rather than notifyDataSetChanged.
                if (listAdapter.items.isEmpty()) {
                    listAdapter.notifyDataSetInvalidated();
                } else {
                    listAdapter.notifyDataSetChanged();
                }
                return UnitObject.instance;
            default:
                CommonUtils3.throwIfFailure(obj);
                FilteredListAdapter listAdapter2 = this.adapter;
                ArrayList filtered2 = listAdapter2.filter(listAdapter2.constraint);
                listAdapter2.items.clear();
                listAdapter2.items.addAll(filtered2);
                if (listAdapter2.items.isEmpty()) {
                    listAdapter2.notifyDataSetInvalidated();
                } else {
                    listAdapter2.notifyDataSetChanged();
                }
                return UnitObject.instance;
        }
    }
}
