package unnamed;

import android.view.View;

/** A view's transition alpha (the alpha transitions fade, apart from the view's own). */
public final class ViewAlphaCompat {
    private ViewAlphaCompat() {
    }

    public static float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    public static void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
