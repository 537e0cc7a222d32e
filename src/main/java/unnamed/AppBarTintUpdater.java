/*
 * Recolors an app bar on each frame of a ValueAnimator. The animated value is passed to
 * CommonUtils2.blendColor together with the bar's J color and tintColors' default color. The
 * result is applied to tintTarget, and also to the bar's K when the bar's L equals colorKey. The
 * animator must produce Float values, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final Integer colorKey;
    public final ColorStateList tintColors;
    public final TintTarget tintTarget;

    public AppBarTintUpdater(AppBarLayout appBarLayout, ColorStateList colorStateList, TintTarget tintTarget, Integer num) {
        this.appBar = appBarLayout;
        this.tintColors = colorStateList;
        this.tintTarget = tintTarget;
        this.colorKey = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.O;
        AppBarLayout appBarLayout = this.appBar;
        AbstractCollection collection = appBarLayout.F;
        ArrayList arrayList = appBarLayout.E;
        Object animatedValue = valueAnimator.getAnimatedValue();
        // The cast requires a Float animated value; the blended int is used both for the state
        // list below and directly on K.
        int blendColor = CommonUtils2.blendColor(appBarLayout.J, ((Float) animatedValue).floatValue(), this.tintColors.getDefaultColor());
        ColorStateList valueOf = ColorStateList.valueOf(blendColor);
        TintTarget tintTarget = this.tintTarget;
        tintTarget.setTint(valueOf);
        if (appBarLayout.K != null) {
            Integer num = appBarLayout.L;
            // Tests equals on L rather than on colorKey, so a null L never matches, even when
            // colorKey is also null.
            if (num != null && num.equals(this.colorKey)) {
                appBarLayout.K.setTint(blendColor);
            }
        }
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int i2 = 0;
            while (i2 < size) {
                Object obj = arrayList.get(i2);
                i2++;
                TypeChecks.checkCast(obj);
                if (tintTarget.state.listener != null) {
                    throw null;
                }
            }
        }
        if (!collection.isEmpty()) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                TypeChecks.checkCast(it.next());
                throw null;
            }
        }
    }
}
