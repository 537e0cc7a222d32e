/*
 * Click handler with three behaviours chosen by kind. Kinds 0 and 1 move a calendar list by one
 * item from its visible range, and any other kind passes a prebuilt menu item to a window
 * callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NavigationClickListener implements View.OnClickListener {
	public final byte kind;
	public final Object owner;
    public final Object menu;

	/**
	 * Always kind 2: builds the ne item once, from the owner's view context and its text h, so
	 * every click forwards that same item.
	 */
	public NavigationClickListener(i48 owner) {
		this.kind = (byte) 2;
		this.owner = owner;
        Context context = owner.a.getContext();
        CharSequence h = owner.h;
        ne ne1 = new ne();
        ne1.e = 4096;
        ne1.g = 4096;
        ne1.l = null;
        ne1.m = null;
        ne1.n = false;
        ne1.o = false;
        ne1.p = 16;
        ne1.i = context;
        ne1.a = h;
        this.menu = ne1;
	}

	public NavigationClickListener(aa4 calendar, gc5 adapter, byte kind) {
		this.kind = kind;
		this.owner = calendar;
		this.menu = adapter;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				aa4 calendar = (aa4) owner;
                // Targets the item after the first visible position, after setting adapter.w to 2.
                // Kind 1 mirrors this, using the last visible position minus one and w set to 1.
                int i = ((LinearLayoutManager) calendar.x0.getLayoutManager()).findFirstVisibleItemPosition();
				gc5 adapter = (gc5) menu;
				adapter.w = 2;
                calendar.P0(adapter.E(i + 1));
				break;

			}
			case 1: {
				aa4 calendar = (aa4) owner;
                int i = ((LinearLayoutManager) calendar.x0.getLayoutManager()).findLastVisibleItemPosition();
				gc5 adapter = (gc5) menu;
				adapter.w = 1;
                calendar.P0(adapter.E(i - 1));
				break;

			}
			default: {
                i48 wrapper = (i48) owner;
                Window.Callback k = wrapper.k;
                // Forwards only when a window callback exists and wrapper.l is true; otherwise the
                // click does nothing.
                if (k != null && wrapper.l) {
                    k.onMenuItemSelected(0, (ne) menu);
				}

				break;
			}
		}
	}
}
