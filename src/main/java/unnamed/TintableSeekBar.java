/*
 * Builds a SeekBar whose extra drawable is managed by a helper created from the same XML
 * attributes and default style. The helper's drawable follows the view's pressed or focused state,
 * skips transition animations when the view jumps state, and is painted after the bar itself, so
 * it appears on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import social.ree.chudsky.R;
import androidx.appcompat.widget.ThemeUtils;

public final class TintableSeekBar extends SeekBar {

    public final SeekBarDrawableHelper helper;

    public TintableSeekBar(final Context context, final AttributeSet set) {
        // Uses the seekBarStyle theme attribute as the default style, and the helper reads its
        // attributes with that same attribute.
        super(context, set, R.attr.seekBarStyle);
        // Checks the current theme through AppCompat's ThemeUtils before the helper is set up.
        ThemeUtils.checkAppCompatTheme(this, this.getContext());
        this.helper = new SeekBarDrawableHelper(this);
        this.helper.loadFromAttributes(set, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        final SeekBarDrawableHelper helper = this.helper;
        final View s = helper.view;
        final Drawable t = helper.drawable;
        // Redraws only when setState reports that the drawable actually changed, which avoids
        // needless invalidations.
        if (t != null && t.isStateful() && t.setState(s.getDrawableState())) {
            s.invalidateDrawable(t);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        final Drawable t = this.helper.drawable;
        if (t != null) {
            // Skips any state-transition animation on the helper's drawable as well as the bar's
            // own drawables.
            t.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw, so the helper's output sits on top of the track and thumb.
        this.helper.draw(canvas);
    }
}
