package unnamed;

import android.os.Handler;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * type 0 handles item clicks and any other value handles long clicks. invoke receives the view,
 * adapter, item and position in that order.
 */
public final class DrawerItemClickFunction extends Lambda implements Function4 {
    public final MaterialDrawerSliderView slider;
    public final byte type;

    public DrawerItemClickFunction(final MaterialDrawerSliderView view, final byte t) {
        super(4);

        this.type = t;
        this.slider = view;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2,
                         final Object p3, final Object p4) {
        switch (this.type) {
            case 0 -> {
                final View view = (View) p1;
                final IAdapter adapter = (IAdapter) p2;
                final AbstractDrawerItem drawerItem = (AbstractDrawerItem) p3;
                // position may arrive as any Number and is narrowed to int.
                final int position = ((Number) p4).intValue();

                // reset the sticky footer selection
                if (drawerItem.isSelectable()) {
                    slider.resetStickyFooterSelection$materialdrawer();
                    slider.setCurrentStickyFooterSelection$materialdrawer(-1);
                }

                // redirect the click if a listener was added for this drawer item
                boolean consumed = false;
                final Function3 listener = drawerItem.getOnDrawerItemClickListener();
                if (listener != null) {
                    consumed = Boolean.TRUE.equals(listener.invoke(view, drawerItem, position));
                }

                slider.getMiniDrawer();

                // get the right listener and call it
                final Function3 onDrawerItemClickListener =
                        this.slider.getOnDrawerItemClickListener();
                if (onDrawerItemClickListener != null) {
                    // With a delay, the listener runs later and its result is lost. consumed keeps
                    // the item listener's result, so the drawer closes now unless that consumed the
                    // click or the item has a sub menu.
                    if (slider.getDelayDrawerClickEvent() > 0) {
                        new Handler().postDelayed(new DeferredAction2(onDrawerItemClickListener, view,
                                drawerItem, position), slider.getDelayDrawerClickEvent());
                    } else {
                        // The listener must return a Boolean; a null result throws
                        // NullPointerException on unboxing.
                        consumed |= (Boolean) onDrawerItemClickListener.invoke(view, drawerItem, position);
                    }
                }

                // if this item has a sub menu we do not want to close the drawer
                if (!drawerItem.getSubItems().isEmpty()) {
                    consumed = true;
                } else if (!consumed) {
                    // close the drawer if the item was not consumed
                    slider.closeDrawerDelayed$materialdrawer();
                }

                // This is true for any item with a sub menu, whatever the listener returned.
                return consumed;
            }
            default -> {
                final View view = (View) p1;
                final IAdapter adapter = (IAdapter) p2;
                final AbstractDrawerItem drawerItem = (AbstractDrawerItem) p3;
                final int position = ((Number) p4).intValue();

                // Long clicks only ask the long-click listener, with no sticky footer reset and no
                // drawer close. Without a listener the result is false.
                final Function3 onDrawerItemLongClickListener =
                    slider.getOnDrawerItemLongClickListener();

                final boolean consumed;
                if (onDrawerItemLongClickListener != null) {
                    consumed = (Boolean) onDrawerItemLongClickListener.invoke(view, drawerItem, position);
                } else {
                    consumed = false;
                }
                return consumed;
            }
        }
    }
}
