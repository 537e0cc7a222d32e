package unnamed;

import android.graphics.drawable.Drawable;

/** Helpers; also the base class of the atomic updaters. */
public abstract class AnimatorSetUtils {
    public AnimatorSetUtils() {
    }

    /** The one controller shared by every host of this animated drawable. */
    public static DrawableAnimationController createAnimation(Drawable drawable) {
        DrawableAnimationController controller = (DrawableAnimationController) DrawableAnimationController.animatableMap.get(drawable);
        if (controller == null) {
            controller = new DrawableAnimationController(drawable);
            DrawableAnimationController.animatableMap.put(drawable, controller);
        }
        return controller;
    }
}
