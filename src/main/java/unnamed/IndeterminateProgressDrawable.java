/*
 * Reads a circular progress indicator's style attributes into public fields, using the medium size
 * and inset dimension resources as defaults, and validates the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import social.ree.chudsky.R;

public final class IndeterminateProgressDrawable extends ProgressSpecBase {

    public int indicatorDirection;

    public int indicatorInset;

    public int indicatorSize;

    public int indicatorType;

    public final boolean indeterminate;

    public IndeterminateProgressDrawable(Context context, AttributeSet attribSet, int defStyleAttr, int defStyleRes) {
        super(
                context,
                attribSet,
                defStyleAttr,
                defStyleRes);
        int defaultSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_size_medium);
        int defaultInset = context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_circular_inset_medium);
        ThemeUtils.checkThemeAttributes(context, attribSet, defStyleAttr, defStyleRes);
        final int[] attrs = StyleableIds.circularProgressIndicator;
        ThemeUtils.checkTextAppearance(context, attribSet, attrs, defStyleAttr, defStyleRes, new int[0]);
        TypedArray ta = context.obtainStyledAttributes(attribSet, attrs, defStyleAttr, defStyleRes);
        // Indexes 0 to 4 are positions in the StyleableIds.circularProgressIndicator array, not
        // attribute ids.
        this.indicatorType = ta.getInt(0, 0);
        // The size must leave room for the thickness on both sides
        this.indicatorSize = Math.max(DrawerUtils.getDimensionPixelSizeAttr(context, ta, 4, defaultSize), thickness * 2);
        this.indicatorInset = DrawerUtils.getDimensionPixelSizeAttr(context, ta, 3, defaultInset);
        this.indicatorDirection = ta.getInt(2, 0);
        // The indeterminate flag defaults to true when the attribute is absent.
        this.indeterminate = ta.getBoolean(1, true);
        // recycle() hands the TypedArray back to the framework, so no read of ta may follow it.
        ta.recycle();
        // Runs last so the check sees every field set above.
        this.validateSpec();
    }
}
