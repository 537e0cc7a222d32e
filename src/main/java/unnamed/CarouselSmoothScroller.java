/*
 * LinearSmoothScroller with two fixed behaviours chosen by constructor: mode 0 (the
 * CarouselLayoutManager constructor) asks for no scroll offset on either axis and gives no scroll
 * vector, while mode 1 (context only) keeps the default offsets and vector but sets its own speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {

    public final byte mode;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        mode = 0;
    }

    public CarouselSmoothScroller(Context context) {
        super(context);
        mode = 1;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // Mode 0 returns 0, so the scroller adds no extra distance to align the target view on
        // this axis.
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics canonicalDm) {
        switch (mode) {
            case 1:
                // Milliseconds per pixel scaled by screen density: at 400 dpi this is 100/400 =
                // 0.25 ms, at 160 dpi 0.625 ms, so one inch of travel takes 100 ms on any screen.
                return 100f / canonicalDm.densityDpi;
            default:
                return super.calculateSpeedPerPixel(canonicalDm);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 0:
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }

}
