/*
 * Slide strategy chosen by type: 0 moves down by the view's height plus its bottom margin, 1 moves
 * left by its width plus its left margin, and any other type moves right by its width plus its
 * right margin. getMarginOffset gives the distance, animateView starts the translation, and
 * getOrientation reports 1, 2 or 0 for these cases.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideAnimation extends SettingsUtils {
    public final byte type;

    public SlideAnimation(byte type) {
        super();
        this.type = type;
    }

    @Override
    public final ViewPropertyAnimator animateView(View view, int value) {
        switch (type) {
            case 0: {
                return view.animate().translationY((float) value);
            }
            case 1: {
                // Negated, so a positive offset moves the view left.
                return view.animate().translationX((float) (-value));
            }
            default: {
                return view.animate().translationX((float) value);
            }
        }
    }

    @Override
    public final int getMarginOffset(View view, ViewGroup.MarginLayoutParams params) {
        switch (type) {
            case 0: {
                return view.getMeasuredHeight() + params.bottomMargin;
            }
            case 1: {
                return view.getMeasuredWidth() + params.leftMargin;
            }
            default: {
                return view.getMeasuredWidth() + params.rightMargin;
            }
        }
    }

    @Override
    public final int getOrientation() {
        switch (type) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }
}
