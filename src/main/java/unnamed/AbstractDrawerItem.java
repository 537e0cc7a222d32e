/*
 * Base for drawer list entries: it holds an entry's identifier, its selection and enabled flags,
 * and the defaults that list code reads for layout, view type, view holder and text colors.
 * Identity rests on the identifier alone, so equals and hashCode agree and two entries of one
 * class with the same identifier count as one. bindView tags the item view with its entry, and
 * unbindView clears animation from the view. It also builds a shape whose four corners share one
 * radius taken from a dimension resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

public abstract class AbstractDrawerItem implements Selectable, DrawerItem {

    public ItemClickListener itemListener;
    /**
     * -1 is the value before an identifier is set; all such entries of one class are equal to each
     * other, since equals compares only this field.
     */
    public long identifier = -1;
    public boolean selectable = true;
    public final ArrayList items = new ArrayList();
    public boolean enabled;
    public boolean selected;

    public AbstractDrawerItem() {
        // Reads the slider view's static value; the result is unused
        int sliderViewValue = MaterialDrawerSliderView.w0;
    }

    public static int getItemWidth(Context ctx) {
        // The callback's result arrives as a Number and is cut to an int by intValue.
        return ((Number) CommonUtils2.obtainStyledValue(ctx, new ContextCallback(ctx, (byte) 1))).intValue();
    }

    public static ShapeModel buildRoundedShape(Context context) {
        int dimension = context.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_corner_radius);
        RoundedCorner topLeftCorner = new RoundedCorner();
        RoundedCorner topRightCorner = new RoundedCorner();
        RoundedCorner bottomRightCorner = new RoundedCorner();
        RoundedCorner bottomLeftCorner = new RoundedCorner();
        FilterUtils topEdge = new FilterUtils((byte) 0);
        FilterUtils rightEdge = new FilterUtils((byte) 0);
        FilterUtils bottomEdge = new FilterUtils((byte) 0);
        FilterUtils leftEdge = new FilterUtils((byte) 0);
        // Every corner size takes this one radius in whole pixels, so a 12-pixel dimension makes
        // all four sizes 12f; each corner and edge gets its own fresh object, so no slot shares
        // one with another.
        float cornerRadius = dimension;
        FixedCornerSize topLeftSize = new FixedCornerSize(cornerRadius);
        FixedCornerSize topRightSize = new FixedCornerSize(cornerRadius);
        FixedCornerSize bottomRightSize = new FixedCornerSize(cornerRadius);
        FixedCornerSize bottomLeftSize = new FixedCornerSize(cornerRadius);
        ShapeModel shape = new ShapeModel(0);
        shape.topLeftCorner = topLeftCorner;
        shape.topRightCorner = topRightCorner;
        shape.bottomRightCorner = bottomRightCorner;
        shape.bottomLeftCorner = bottomLeftCorner;
        shape.topLeftCornerSize = topLeftSize;
        shape.topRightCornerSize = topRightSize;
        shape.bottomRightCornerSize = bottomRightSize;
        shape.bottomLeftCornerSize = bottomLeftSize;
        shape.topEdge = topEdge;
        shape.rightEdge = rightEdge;
        shape.bottomEdge = bottomEdge;
        shape.leftEdge = leftEdge;
        return shape;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes rather than using instanceof keeps a subclass entry unequal to a
        // parent-class entry with the same identifier, which keeps equals symmetric.
        if (obj == null || !getClass().equals(obj.getClass())) {
            return false;
        }
        AbstractDrawerItem abstractDrawerItem = (AbstractDrawerItem) obj;
        return this.identifier == abstractDrawerItem.identifier;
    }

    public void bindView(RecyclerView.ViewHolder baseViewHolder, List list) {
        // The tag lets code that holds only the view find the entry bound to it.
        baseViewHolder.itemView.setTag(R.id.material_drawer_item, this);
    }

    public ColorStateList getTextColorStateList(Context context) {
        return CommonUtils2.getDefaultColorStateList(context);
    }

    public int getLayoutRes() {
        return R.layout.material_drawer_item_primary;
    }

    @Override
    public final int hashCode() {
        // Hashing the boxed long folds its two halves together, matching equals on the identifier;
        // the unset identifier -1 hashes to 0.
        return Long.valueOf(this.identifier).hashCode();
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new DrawerViewHolder(view);
    }

    public int getType() {
        return R.id.material_drawer_item_primary;
    }

    public void unbindView(RecyclerView.ViewHolder baseViewHolder) {
        // A recycled view would otherwise carry a running animation over to the next entry bound
        // to it.
        baseViewHolder.itemView.clearAnimation();
    }
}
