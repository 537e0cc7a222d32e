package unnamed;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * The filter bar of the admin list screens, a row above the list's own filters
 * (AdminListLayout.addViewBeforeFilters) that holds the screen's filter chips. The chips are set by
 * the screens' filter handlers (DispatchRunnable), which are out; until then the bar stays empty.
 */
public final class PopupMenuHolder extends HorizontalScrollView {
    public PopupMenuHolder(Context context) {
        super(context);
    }
}
