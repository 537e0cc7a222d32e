/*
 * Drawer item type for the secondary entry style: it fixes the layout and the item type id, and
 * reads its two text colour lists from theme attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import social.ree.chudsky.R;

public final class SecondaryDrawerItemFactory extends BaseDrawerItem {
    @Override
    public final int getLayoutRes() {
        return R.layout.material_drawer_item_secondary;
    }

    @Override
    public final int getType() {
        return R.id.material_drawer_item_secondary;
    }

    @Override
    public final ColorStateList getTextColorStateList2(Context context) {
        context.getClass();
        return ContinuationIntercepts.getColorStateListAttr(context, 5);
    }

    @Override
    public final ColorStateList getTextColorStateList(Context context) {
        context.getClass();
        return ContinuationIntercepts.getColorStateListAttr(context, 6);
    }
}
