package unnamed;

import android.view.View;

/**
 * Up to four views faded together by an AlphaAnimatorListener; views left null are skipped.
 */
public abstract class FadeViews {
    public View firstView;
    public View secondView;
    public View thirdView;
    public View fourthView;

    /**
     * Takes the animated fraction of a fade.
     */
    public abstract void setFraction(float fraction);
}
