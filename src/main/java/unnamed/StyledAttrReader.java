package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import social.ree.chudsky.R;

/** Reads one value out of the drawer's styled attributes (for CommonUtils2.obtainStyledValue). */
public final class StyledAttrReader implements fz2 {
    public final Context context;
    public final byte kind;

    public StyledAttrReader(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object a(Object p1) {
        // Kind 0: the divider color, the theme's divider color when the style sets none.
        TypedArray a = (TypedArray) p1;
        return a.getColor(R.styleable.MaterialDrawerSliderView_materialDrawerDividerColor,
                context.getColor(R.color.material_drawer_divider));
    }
}
