package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added by ScrollTask after it scrolled to position: on the next layout of the list (when the rows
 * above took their real heights) it puts the position at the top again, then removes itself.
 */
public final class ScrollLayoutListener implements View.OnLayoutChangeListener {
    public final ScrollHolder holder;
    public final int position;

    public ScrollLayoutListener(ScrollHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RecyclerView recyclerView = this.holder.recyclerView;
        recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(this.position, 0);
        } else {
            recyclerView.scrollToPosition(this.position);
        }
    }
}
