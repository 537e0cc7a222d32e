/*
 * Runnable that performs one action on a stored SwipeRefreshLayout each time it runs, picked by
 * variant.
 */
package unnamed;

import kotlin.reflect.KProperty;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshRunnable implements Runnable {
    // 0 stops refreshing, otherwise the layout's own action runs.
    public final byte variant;
    public final SwipeRefreshLayout layout;

    public RefreshRunnable(SwipeRefreshLayout swipeRefreshLayout, byte b) {
        this.variant = b;
        this.layout = swipeRefreshLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any variant other than 0 takes the default branch, so 1 and 5 behave the same and call
        // the layout's l().
        switch (this.variant) {
            case 0:
                KProperty[] kPropertyArr = SearchFragment.BINDING_DELEGATES;
                this.layout.setRefreshing(false);
                return;
            default:
                int[] iArr = SwipeRefreshLayout.a0;
                this.layout.l();
                return;
        }
    }
}
