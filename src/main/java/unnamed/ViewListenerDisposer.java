/*
 * Cleanup action that removes an attach-state listener from a view and a global layout listener
 * from the view tree observer held in a CursorRef, then returns KotlinUnit.a.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewListenerDisposer implements NoArgFunction {
    public final View view;
    public final View.OnAttachStateChangeListener attachListener;
    public final CursorRef observerRef;
    public final LayoutListener layoutListener;

    public ViewListenerDisposer(View view, View.OnAttachStateChangeListener attachListener, CursorRef observerRef, LayoutListener layoutListener) {
        this.view = view;
        this.attachListener = attachListener;
        this.observerRef = observerRef;
        this.layoutListener = layoutListener;
    }

    @Override
    public final Object b() {
        View view = this.view;
        View.OnAttachStateChangeListener attachListener = this.attachListener;
        // The attach listener is removed every time, whatever state the observer is in.
        view.removeOnAttachStateChangeListener(attachListener);
        // The observer is read from the holder when cleanup runs, so whatever observer the holder
        // stores at that moment is the one cleaned up.
        CursorRef observerHolder = this.observerRef;
        // A dead observer can no longer have listeners removed.
        if (((ViewTreeObserver) observerHolder.value).isAlive()) {
            ((ViewTreeObserver) observerHolder.value).removeOnGlobalLayoutListener(this.layoutListener);
        }
        return KotlinUnit.a;
    }
}
