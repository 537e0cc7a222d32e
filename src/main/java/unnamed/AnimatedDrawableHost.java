package unnamed;

import android.view.View;

/** A host of a shared animated drawable: its view, redrawn on each frame, and whether it is active. */
public interface AnimatedDrawableHost {
    View getView();

    boolean isActive();
}
