/*
 * Scroll listener for the instance list. It records whether the current scroll goes down and posts
 * tasks to the RecyclerView when an edge is near or more items can be loaded. Each posted task
 * runs after the current scroll callback returns.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener3 extends ScrollCallback {
  public final InstanceListFragment owner;
  public boolean scrolledDown;

  public ScrollListener3(LinearLayoutManager manager, InstanceListFragment fragment) {
    super(manager);
    this.owner = fragment;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
    // scrolledDown is true only while super.onScrolled runs with a positive vertical delta and is
    // reset right after. onNearEdge sees the direction only when it is called from within that
    // call.
    this.scrolledDown = i2 > 0;
    super.onScrolled(recyclerView, i, i2);
    this.scrolledDown = false;
  }

  @Override
  public final void onNearEdge(RecyclerView recyclerView, int i) {
    boolean z = this.scrolledDown;
    recyclerView.post(new EdgeLoadTask((byte) 1, this.owner, z));
  }

  @Override
  public final boolean shouldReport(RecyclerView recyclerView) {
    KProperty[] kPropertyArr = InstanceListFragment.delegatedProperties;
    InstanceListFragment fragment = this.owner;
    // Returns false, posting nothing, when the view model reports there is nothing more to load.
    if (!fragment.getViewModel().canLoadMore()) return false;
    recyclerView.post(new SurfaceListener(fragment, (byte) 11));
    return true;
  }
}
