package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The account pane's small listeners, by kind: 0 hands a pull to refresh to the screen
 * (a RefreshableScreen); 1 gives each tab its title from the array, by page index.
 */
public final class AccountListenerBridge implements SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    public final byte kind;
    public final Object target;

    public AccountListenerBridge(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        ((RefreshableScreen) target).onRefreshRequested();
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((String[]) target)[position]);
    }
}
