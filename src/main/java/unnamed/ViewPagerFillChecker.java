/*
 * Checks each page view as it attaches to the RecyclerView, and sends any page not sized
 * MATCH_PARENT in both directions to throwIllegalState. Detaching needs no check.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPagerFillChecker implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }

    // Every page has to use match_parent for both width and height.
    @Override
    public final void onChildViewAttachedToWindow(View view) {
        // The cast assumes MarginLayoutParams; other layout params types fail here with
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT. A page with WRAP_CONTENT or a fixed size in
        // either direction goes on to CollectionFactory.throwIllegalState.
        if (layoutParams.width == -1 && layoutParams.height == -1) {
            return;
        }
        CollectionFactory.throwIllegalState("Pages must fill the whole ViewPager2 (use match_parent)");
    }
}
