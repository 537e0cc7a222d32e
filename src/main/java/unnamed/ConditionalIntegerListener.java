/*
 * Forwards a tab's tag to one of two integer callbacks: secondaryHandler on selection,
 * primaryHandler on reselection, and nothing on unselection.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class ConditionalIntegerListener implements TabLayout.OnTabSelectedListener {
    public final ToolbarTitleUpdater state;
    public final TabIndexCallback primaryHandler;
    public final TabIndexCallback secondaryHandler;

    public ConditionalIntegerListener(ToolbarTitleUpdater state, TabIndexCallback primaryHandler, TabIndexCallback secondaryHandler) {
        this.state = state;
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // While the shared state's updating flag is true, both callbacks are skipped, so tab
        // changes made during that window are never reported.
        if (this.state.updating) {
            return;
        }
        Object object = tab.getTag();
        // The tag must be an Integer; any other tag type throws ClassCastException here.
        this.secondaryHandler.onIndex((Integer) object);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        if (this.state.updating) {
            return;
        }
        Object object = tab.getTag();
        this.primaryHandler.onIndex((Integer) object);
    }
}
