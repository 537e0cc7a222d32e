/*
 * Runs one of two deferred actions, chosen by the kind that each constructor fixes. Kind 0 invokes
 * a three-argument function with a view, a drawer item and a position. Kind 1 finishes a list diff
 * for StatusListAdapter. The target, data and callback fields hold different types per kind, and
 * run casts them back.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import java.util.List;

public final class DeferredAction2 implements Runnable {
    /**
     * 0 comes from the Function3 constructor and 1 from the StatusListAdapter one; run treats any
     * value other than 0 as the adapter case.
     */
    public final byte kind;
    public final Object target;
    public final Object data;
    public final int position;
    public final Object callback;

    public DeferredAction2(Function3 function3, View view, AbstractDrawerItem abstractDrawerItem, int i) {
        this.kind = 0;
        this.target = function3;
        this.data = view;
        this.callback = abstractDrawerItem;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Function3) this.target).invoke((View) this.data, (AbstractDrawerItem) this.callback, this.position);
                return;
            default:
                StatusListAdapter statusListAdapter = (StatusListAdapter) this.target;
                List list = (List) this.data;
                DiffUtil.DiffResult result = (DiffUtil.DiffResult) this.callback;
                // running is cleared before the cancel check, so a cancelled diff still frees the
                // adapter.
                statusListAdapter.running = false;
                if (!statusListAdapter.cancelled) {
                    // The lists are compared by identity. If newList was replaced after this diff
                    // began, result no longer matches it, so the diff is redone instead of
                    // dispatched.
                    if (statusListAdapter.newList != list) {
                        statusListAdapter.diffAndApply();
                    } else {
                        statusListAdapter.oldList = list;
                        statusListAdapter.selectedIndex = this.position;
                        result.dispatchUpdatesTo(statusListAdapter);
                    }
                }
                break;
        }
    }

    public DeferredAction2(StatusListAdapter statusListAdapter, List list, int i, DiffUtil.DiffResult result) {
        this.kind = 1;
        this.target = statusListAdapter;
        this.data = list;
        this.position = i;
        this.callback = result;
    }
}
