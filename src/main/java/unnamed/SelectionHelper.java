/*
 * Tracks item selection for an il2 adapter and saves and restores it through a Bundle. A click
 * arrives in g, which flips the item's b flag when selection is enabled and the item passes c().
 * In single-select mode, g first hands the other gathered items to a zn2 pass. Method e gathers
 * items through adapter.R into a wh0 and saves each one's a field under "bundle_selections" plus a
 * prefix. Method f reads that array back and runs a jc5 pass for each id. Method select sets b,
 * notifies the adapter of the position and may call its listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final class SelectionHelper implements ld3
{
	public static final int DEFAULT_MODE;
	/**
	 * False by default, so clicks act in single-select mode.
	 */
	public boolean multiSelect;
	/**
	 * False by default, so g ignores clicks until this is set.
	 */
	public boolean selectable;
	public final il2 adapter;
	/**
	 * When false, clicking an item that is already selected does nothing.
	 */
	public boolean allowDeselect;

	static {
      DEFAULT_MODE = 0;
      // register this extension type
      dk2.a.put(SelectionHelper.class, new qj2((byte) 1));
	}

	public SelectionHelper(il2 adapter) {
      this.adapter = adapter;
      this.allowDeselect = true;
	}

	// the last argument is not used
	public static void selectAt(SelectionHelper helper, int position, int mask) {
      pb5 info = helper.adapter.M(position);
      j0 item = (j0) info.p;
      if (item != null) {
         ua5 itemAdapter = (ua5) info.o;
         if (itemAdapter != null) {
            helper.select(itemAdapter, item, position, false, false);
         }
      }
	}

	@Override
	public final void a(View v, il2 fastAdapter, j0 item) {
	}

	@Override
	public final void b(List payloads) {
	}

	@Override
	public final void c(int position, int count) {
	}

	@Override
	public final void d(View v, MotionEvent event, il2 fastAdapter, j0 item) {
	}

	@Override
	public final void e(Bundle savedInstanceState, String prefix) {
      int i = 0;
      wh0 selected = new wh0(0);
      jv1 collector = new jv1(selected);
      this.adapter.R(collector, 0, false);
      // Sized from selected.p, and the loop fills one slot per gathered item.
      long[] ids = new long[selected.p];
      ih3 iterator = new th0(selected);
      while (iterator.hasNext()) {
         ids[i] = ((j0) iterator.next()).a;
         i++;
      }
      // e and f build the key the same way, so a restore finds the ids only when given the same
      // prefix.
      savedInstanceState.putLongArray("bundle_selections".concat(prefix), ids);
	}

	@Override
	public final void f(Bundle savedInstanceState, String prefix) {
      // A null bundle or a missing array leaves the selection unchanged.
      if (savedInstanceState != null) {
         long[] ids = savedInstanceState.getLongArray("bundle_selections".concat(prefix));
         if (ids != null) {
            for (long id : ids) {
               jc5 restore = new jc5(id, this);
               this.adapter.R(restore, 0, true);
            }
         }
      }
	}

	@Override
	public final void g(View v, int position, il2 fastAdapter, j0 item) {
      if (this.selectable && item.c()) {
         boolean wasSelected = item.b;
         // Proceed when selecting a new item, or when deselecting is allowed.
         if (!wasSelected || this.allowDeselect) {
            if (!this.multiSelect) {
               wh0 selected = new wh0(0);
               jv1 collector = new jv1(selected);
               this.adapter.R(collector, 0, false);
               // The clicked item is taken out first, so the zn2 pass covers only the other items.
               selected.remove(item);
               this.adapter.R(new zn2(selected, this, (byte) 24), 0, false);
            }

            // The new state is stored in b and mirrored on the view in one step.
            v.setSelected(item.b = !wasSelected);
         }
      }
	}

	@Override
	public final void h() {
	}

	public final void deselectAll() {
      ho6 deselect = new ho6(this);
      this.adapter.R(deselect, 0, false);
      this.adapter.h();
	}

	public final void select(ua5 itemAdapter, j0 item, int position, boolean fireEvent, boolean considerSelectableFlag) {
      // With considerSelectableFlag false, the c() check is skipped.
      if (!considerSelectableFlag || item.c()) {
         item.b = true;
         this.adapter.i(position);
         // The listener is called only when fireEvent is true and the adapter has one set.
         if (fireEvent) {
            pa4 listener = this.adapter.y;
            if (listener != null) {
               listener.l(null, itemAdapter, item, position);
            }
         }
      }
	}
}
