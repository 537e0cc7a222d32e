/*
 * Adds a hidden, non-drawing view to a ViewGroup so that window insets and insets animations reach
 * this object on the group's behalf. Current and target insets both start at EdgeInsets.NONE. The
 * group's background colour is kept when it is a ColorDrawable, otherwise 0. An apply-insets
 * listener and an animation callback are registered, using the platform API on SDK 30 and above
 * and a support helper below that. The overlay goes in at index 0, or is handed to an
 * AttachListener on a child whose attach state differs from the group's.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class InsetsOverlay {
    public final ArrayList listeners;
    public EdgeInsets currentInsets;
    public EdgeInsets targetInsets;
    public int backgroundColor;
    public final InsetsOverlayView overlayView;

    public InsetsOverlay(ViewGroup viewGroup) {
        this.listeners = new ArrayList();
        EdgeInsets noInsets = EdgeInsets.NONE;
        this.targetInsets = noInsets;
        this.currentInsets = noInsets;
        Drawable background = viewGroup.getBackground();
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
        InsetsOverlayView overlay = new InsetsOverlayView(this, viewGroup.getContext(), viewGroup);
        this.overlayView = overlay;
        // 8 is View.GONE, so the overlay takes no layout space.
        overlay.setVisibility(8);
        this.overlayView.setWillNotDraw(true);
        TaggedCallback taggedCallback = new TaggedCallback(this, (byte) 24);
        WeakHashMap viewMap = ViewRegistry.views;
        ViewInsetsSupport.setOnApplyInsetsListener(overlay, taggedCallback);
        OverlayInsetsCallback insetsCallback = new OverlayInsetsCallback(this);
        if (Build.VERSION.SDK_INT >= 30) {
            this.overlayView.setWindowInsetsAnimationCallback(new InsetsAnimationCallback(insetsCallback));
        } else {
            InsetsAnimationSupport.setCallback(this.overlayView, insetsCallback);
        }
        // Look for the topmost child whose attach state differs from the group's.
        int childCount = viewGroup.getChildCount() - 1;
        View childAt;
        while (true) {
            // Scans from the last child down to index 0, so the topmost mismatching child is used.
            if (childCount >= 0) {
                childAt = viewGroup.getChildAt(childCount);
                if (childAt.isAttachedToWindow() != viewGroup.isAttachedToWindow()) {
                    break;
                } else {
                    childCount--;
                }
            } else {
                childAt = null;
                break;
            }
        }
        if (childAt == null) {
            // Index 0 puts the overlay beneath every existing sibling in drawing order.
            viewGroup.addView(this.overlayView, 0);
        } else {
            // Insertion is left to the listener until that child's attach state changes.
            childAt.addOnAttachStateChangeListener(new AttachListener(viewGroup, this.overlayView));
        }
    }
}
