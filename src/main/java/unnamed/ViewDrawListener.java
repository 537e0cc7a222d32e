/*
 * On every draw pass, posts a FirstDrawTask to the main handler, so the follow-up runs in a later
 * message instead of during the draw.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
    public final DrawListenerOwner owner;
    public final View view;

    public ViewDrawListener(DrawListenerOwner drawListenerOwner, View view) {
        this.owner = drawListenerOwner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        Coroutines.getMainHandler().post(new FirstDrawTask(this, this));
    }
}
