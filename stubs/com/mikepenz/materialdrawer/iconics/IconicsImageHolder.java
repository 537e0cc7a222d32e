// Stand-in for materialdrawer-iconics 8.1.8 (com.mikepenz:materialdrawer-iconics), which no registry here serves: the drawer
// item image that draws an iconics icon (what the drawer's setIcon gives an item), tinted with the item's icon colours.
package com.mikepenz.materialdrawer.iconics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.materialdrawer.holder.ImageHolder;

public class IconicsImageHolder extends ImageHolder {
    public final IIcon iicon;

    public IconicsImageHolder(IIcon iicon) {
        this.iicon = iicon;
    }

    @Override
    public Drawable decideIcon(Context ctx, ColorStateList iconColor, boolean tint, int paddingDp) {
        IconicsDrawable drawable = new IconicsDrawable(ctx, iicon);
        if (tint && iconColor != null) {
            drawable.setColorList(iconColor);
        }
        drawable.setPaddingPx(Math.round(paddingDp * ctx.getResources().getDisplayMetrics().density));
        return drawable;
    }

    @Override
    public boolean applyTo(ImageView imageView, String tag) {
        imageView.setImageDrawable(new IconicsDrawable(imageView.getContext(), iicon));
        return true;
    }
}
