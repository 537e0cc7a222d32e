/*
 * WebView that processes clicks and touches as usual but reports every one of them as not handled.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchBlockingWebView extends WebView {
    public TouchBlockingWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean performClick() {
        // The click still runs through WebView; only its result is replaced with false.
        super.performClick();
        return false;
    }

    @Override // android.webkit.WebView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // The WebView still receives the event; returning false tells the dispatcher it was not
        // consumed, so the event can reach other handlers.
        super.onTouchEvent(motionEvent);
        return false;
    }
}
