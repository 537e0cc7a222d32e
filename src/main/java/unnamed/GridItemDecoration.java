/*
 * An item decoration for a year calendar grid. Its draw-over pass acts only when the list uses a
 * YearAdapter with a GridLayoutManager.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {

  public final CalendarHost host;

  public GridItemDecoration(CalendarHost calendarHost) {
    this.host = calendarHost;
    CalendarSupport.prepare(null);
    CalendarSupport.prepare(null);
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State o) {
    // Any other adapter or layout manager makes the pass return without drawing.
    if ((recyclerView.getAdapter() instanceof YearAdapter) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
      YearAdapter adapter = (YearAdapter) recyclerView.getAdapter();
      GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
      // getClass() here fails fast with a NullPointerException if the host's selector is null.
      this.host.selector.getClass();
      Iterator it2 = new ArrayList().iterator();
      if (it2.hasNext()) {
        // Throws on the first item found, passing the iterator to the formatter to build the
        // exception.
        throw StringFormatter.unexpectedItem(it2);
      }
    }
  }


}
