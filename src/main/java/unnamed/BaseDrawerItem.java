/*
 * Abstract navigation-drawer row that holds a name, an optional description and an icon, and binds
 * them into an ItemViewHolder. bindView lets the superclass bind first. It then applies the
 * background and text colors and sets the name. It loads the icon through the shared
 * ImageLoaderHolder, or falls back to drawables built from iconHolder and selectedHolder when no
 * load happens. Finally it adjusts padding to the icon's visibility and shows or hides the
 * description. unbindView cancels any pending image request for the recycled icon view and clears
 * its bitmap, so the view keeps no old image.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

import social.ree.chudsky.R;

public abstract class BaseDrawerItem extends AbstractDrawerItem implements StateHolder, ConstraintsProvider, Styleable, HasIcon {
    /**
     * Description as literal text or a string resource id, also exposed as the state through
     * setState and getState. When it is null, bind hides the description view.
     */
    public TextOrHeapQueue descriptionHolder;

    public TextOrHeapQueue nameHolder;

    /**
     * Passed to the icon drawable factories and to applyDrawables. It is separate from the
     * inherited selected flag, which drives the background and the views' selected state.
     */
    public boolean selected2;

    public SelectedImageHolder selectedHolder;

    public ImageHolder iconHolder;

    /**
     * Controls only the background's start padding in bindView; enabled state itself is forced
     * true on every bind.
     */
    public boolean enabled2 = true;

    /**
     * Styles the description view after its text is set; getTransform hands out this same
     * instance.
     */
    public ViewStyler viewStyler = new ViewStyler((byte) 0);

    @Override
    public final void setState(TextOrHeapQueue textOrHeapQueue) {
        this.descriptionHolder = textOrHeapQueue;
    }

    @Override
    public final TextOrHeapQueue getState() {
        return this.descriptionHolder;
    }

    @Override
    public final ViewStyler getTransform() {
        return this.viewStyler;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder baseViewHolder, List list) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
        itemViewHolder.getClass();
        TextView textView = itemViewHolder.descriptionView;
        list.getClass();
        super.bindView(itemViewHolder, list);
        View viewItemView = itemViewHolder.itemView;
        Context context = viewItemView.getContext();
        ImageView imageView = itemViewHolder.iconView;
        TextView textView2 = itemViewHolder.subtitleView;
        Context context2 = viewItemView.getContext();
        viewItemView.setId(hashCode());
        context2.getClass();
        int itemWidth = AbstractDrawerItem.getItemWidth(context2);
        ColorStateList typeface = getTextColorStateList(context2);
        ColorStateList typeface2 = ThemeColors.colorStateList(context2, 6);
        ColorStateList typeface3 = getTextColorStateList2(context2);
        ShapeAppearanceModel roundedShapeAppearanceModel = AbstractDrawerItem.buildRoundedShape(context2);
        View viewView = itemViewHolder.backgroundView;
        viewView.getClass();
        // The background shape and color depend on the computed item width, the rounded shape and
        // the inherited selected flag.
        DrawerUtils.applyItemBackground(context2, viewView, itemWidth, roundedShapeAppearanceModel, this.selected);
        TextOrHeapQueue textOrHeapQueue = this.nameHolder;
        TextView textView3 = itemViewHolder.nameView;
        // Name resolution: literal text wins, then a string resource id, and a resource id of -1
        // clears the text. A null nameHolder leaves whatever text the recycled view already had.
        if (textOrHeapQueue != null) {
            Object obj = textOrHeapQueue.text;
            if (obj != null) {
                if (textView3 != null) {
                    textView3.setText((CharSequence) obj);
                }
            } else {
                int i = textOrHeapQueue.stringResId;
                if (i != -1) {
                    if (textView3 != null) {
                        textView3.setText(i);
                    }
                } else if (textView3 != null) {
                    textView3.setText("");
                }
            }
        }
        // The subtitle is always hidden here; its color, padding and selected state are still set
        // below.
        if (textView2 != null) {
            textView2.setVisibility(8);
        }
        textView3.setTextColor(typeface);
        textView2.setTextColor(typeface2);
        ImageHolder imageHolder = this.iconHolder;
        Uri uri = imageHolder != null ? imageHolder.uri : null;
        boolean z;
        // Loading is tried only when the icon holder has a Uri. The loader singleton is created on
        // first use with DefaultConfig and stored for later binds.
        if (uri != null) {
            ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.instance;
            if (imageLoaderHolder == null) {
                imageLoaderHolder = new ImageLoaderHolder(new DefaultConfig());
                ImageLoaderHolder.instance = imageLoaderHolder;
            }
            z = imageLoaderHolder.load(imageView, uri, "PRIMARY_ITEM");
        } else {
            z = false;
        }
        // When there is no Uri or load returns false, the icon comes from the normal and selected
        // drawables, both tinted with the color list from getTextColorStateList2.
        if (!z) {
            ImageHolder imageHolder2 = this.iconHolder;
            boolean z2 = this.selected2;
            Drawable drawableCreateDrawable = imageHolder2 != null ? imageHolder2.createDrawable(context2, typeface3, z2, 1) : null;
            SelectedImageHolder selectedImageHolder = this.selectedHolder;
            Drawable drawableCreateDrawable2 = selectedImageHolder != null ? selectedImageHolder.createDrawable(context2, typeface3, this.selected2, 1) : null;
            boolean z3 = this.selected2;
            Coroutines2.applyDrawables(drawableCreateDrawable, drawableCreateDrawable2, typeface3, z3, imageView);
        }
        // A visible icon gives the name and subtitle zero start padding. A hidden icon indents
        // both by material_drawer_item_primary_icon_padding_left, so the text does not start flush
        // at the edge.
        if (imageView.getVisibility() == 0) {
            textView3.setPadding(0, textView3.getPaddingTop(), textView3.getPaddingRight(), textView3.getPaddingBottom());
            textView2.setPadding(0, textView2.getPaddingTop(), textView2.getPaddingRight(), textView2.getPaddingBottom());
        } else {
            textView3.setPadding(context2.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_primary_icon_padding_left), textView3.getPaddingTop(), textView3.getPaddingRight(), textView3.getPaddingBottom());
            textView2.setPadding(context2.getResources().getDimensionPixelSize(R.dimen.material_drawer_item_primary_icon_padding_left), textView2.getPaddingTop(), textView2.getPaddingRight(), textView2.getPaddingBottom());
        }
        // Example: with a vertical padding of 8px, enabled2 true gives start 8 and end 8, while
        // enabled2 false gives start 0 and end 8.
        int i2 = this.enabled2 ? 1 : 0;
        int dimensionPixelSize = viewView.getContext().getResources().getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
        viewView.setPaddingRelative(i2 * dimensionPixelSize, 0, dimensionPixelSize, 0);
        viewItemView.setSelected(this.selected);
        textView3.setSelected(this.selected);
        textView2.setSelected(this.selected);
        imageView.setSelected(this.selected);
        // Enabled is set true on every view regardless of enabled2.
        viewItemView.setEnabled(true);
        textView3.setEnabled(true);
        textView2.setEnabled(true);
        imageView.setEnabled(true);
        // Literal text or a valid resource id shows the description and then applies viewStyler
        // with the context's text colors. A resource id of -1 hides it and returns before any
        // styling. A null holder hides it.
        TextOrHeapQueue textOrHeapQueue2 = this.descriptionHolder;
        if (textOrHeapQueue2 != null) {
            if (textView != null) {
                Object obj2 = textOrHeapQueue2.text;
                if (obj2 != null) {
                    textView.setText((CharSequence) obj2);
                    textView.setVisibility(0);
                } else {
                    int resId = textOrHeapQueue2.stringResId;
                    if (resId == -1) {
                        textView.setVisibility(8);
                        textView.setVisibility(8);
                        return;
                    } else {
                        textView.setText(resId);
                        textView.setVisibility(0);
                    }
                }
                ViewStyler viewStyler = this.viewStyler;
                if (viewStyler != null) {
                    context.getClass();
                    viewStyler.apply(textView, getTextColorStateList(context));
                }
                textView.setVisibility(0);
                return;
            }
            return;
        } else if (textView != null) {
            textView.setVisibility(8);
        }
        textView.setVisibility(8);
    }

    /**
     * Runs when the row is recycled. If the loader has a requestManager, the pending request for
     * the icon view is cancelled; the bitmap is cleared either way.
     */
    @Override
    public final void unbindView(RecyclerView.ViewHolder baseViewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
        itemViewHolder.getClass();
        ImageView imageView = itemViewHolder.iconView;
        itemViewHolder.itemView.clearAnimation();
        ImageLoaderHolder imageLoaderHolder = ImageLoaderHolder.instance;
        if (imageLoaderHolder == null) {
            imageLoaderHolder = new ImageLoaderHolder(new DefaultConfig());
            ImageLoaderHolder.instance = imageLoaderHolder;
        }
        imageView.getClass();
        ImageLoadHandler requestManager = (ImageLoadHandler) imageLoaderHolder.requestManager;
        if (requestManager != null) {
            requestManager.cancel(imageView);
        }
        imageView.setImageBitmap(null);
    }

    /**
     * Icon tint list from ThemeColors.colorStateList with index 3. bindView uses it for both the
     * normal and the selected icon drawables.
     */
    public ColorStateList getTextColorStateList2(Context ctx) {
        ctx.getClass();
        ColorStateList typeface = ThemeColors.colorStateList(ctx, 3);
        typeface.getClass();
        return typeface;
    }

    public final void setName(TextOrHeapQueue textOrHeapQueue) {
        this.nameHolder = textOrHeapQueue;
    }
}
