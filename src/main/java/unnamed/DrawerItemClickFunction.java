package unnamed;

import android.os.Handler;
import android.view.View;

import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

/**
 * type 0 handles item clicks and any other value handles long clicks. l receives the view,
 * adapter, item and position in that order.
 */
public final class DrawerItemClickFunction extends LambdaBase implements wz2 {
    public final MaterialDrawerSliderView slider;
    public final byte type;

    public DrawerItemClickFunction(final MaterialDrawerSliderView view, final byte t) {
        super(4);

        this.type = t;
        this.slider = view;
    }

    @Override
    public final Object l(final Object p1, final Object p2,
                         final Object p3, final Object p4) {
        switch (this.type) {
            case 0 -> {
                final View view = (View) p1;
                final DrawerAdapter adapter = (DrawerAdapter) p2;
                final j0 drawerItem = (j0) p3;
                // position may arrive as any Number and is narrowed to int.
                final int position = ((Number) p4).intValue();

                // reset the sticky footer selection
                if (drawerItem.c()) {
                    slider.h();
                    slider.setCurrentStickyFooterSelection$materialdrawer(-1);
                }

                // redirect the click if a listener was added for this drawer item
                final ItemClickListener listener = drawerItem.d;
                if (listener != null) {
                    listener.onItemClick(view, drawerItem, position);
                }

                slider.getMiniDrawer();

                // get the right listener and call it
                boolean consumed = false;
                final DrawerItemClickListener onDrawerItemClickListener =
                        this.slider.getOnDrawerItemClickListener();
                if (onDrawerItemClickListener != null) {
                    // With a delay, the listener runs later and its result is lost. consumed stays
                    // false, so the drawer closes now unless the item has a sub menu.
                    if (slider.getDelayDrawerClickEvent() > 0) {
                        new Handler().postDelayed(new DeferredAction2(onDrawerItemClickListener, view,
                                drawerItem, position), slider.getDelayDrawerClickEvent());
                    } else {
                        // The listener must return a Boolean; a null result throws
                        // NullPointerException on unboxing.
                        consumed = (Boolean) onDrawerItemClickListener.onItemClick(view, drawerItem, position);
                    }
                }

                // if this item has a sub menu we do not want to close the drawer
                if (!drawerItem.e.isEmpty()) {
                    consumed = true;
                } else if (!consumed) {
                    // close the drawer if the item was not consumed
                    slider.a();
                }

                // This is true for any item with a sub menu, whatever the listener returned.
                return consumed;
            }
            default -> {
                final View view = (View) p1;
                final DrawerAdapter adapter = (DrawerAdapter) p2;
                final j0 drawerItem = (j0) p3;
                final int position = ((Number) p4).intValue();

                // Long clicks only ask the long-click listener, with no sticky footer reset and no
                // drawer close. Without a listener the result is false.
                final DrawerItemClickListener onDrawerItemLongClickListener =
                    slider.getOnDrawerItemLongClickListener();

                final boolean consumed;
                if (onDrawerItemLongClickListener != null) {
                    consumed = (Boolean) onDrawerItemLongClickListener.onItemClick(view, drawerItem, position);
                } else {
                    consumed = false;
                }
                return consumed;
            }
        }
    }
}
