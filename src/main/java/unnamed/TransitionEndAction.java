/*
 * Runs when a SheetHolder transition ends. Variant 0 finishes hiding the sheet. It resets
 * translations, sets the container to gone, clears the transitioning flag and the current
 * animation, destroys any pending action mode and asks the overlay to apply insets again. Any
 * other variant only clears the current animation and requests a new layout of the container.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class TransitionEndAction extends AbstractRunnable {
    public final byte variant;
    public final SheetHolder owner;

    public TransitionEndAction(SheetHolder sheetHolder, byte b) {
        this.variant = b;
        this.owner = sheetHolder;
    }

    @Override
    public final void run() {
        SheetHolder sheetHolder = this.owner;
        switch (this.variant) {
            case 0:
                // Translations are reset only when content animations are on and a content view
                // exists, so the next show starts from zero offset.
                if (sheetHolder.contentAnimationsEnabled) {
                    View view = sheetHolder.contentView;
                    if (view != null) {
                        view.setTranslationY(0.0f);
                        sheetHolder.containerView.setTranslationY(0.0f);
                    }
                }
                sheetHolder.containerView.setVisibility(8);
                sheetHolder.containerView.setTransitioning(false);
                // Clearing the current animation marks that no transition is running.
                sheetHolder.currentAnimation = null;
                CacheFiles cacheFiles = sheetHolder.pendingModeCallback;
                if (cacheFiles != null) {
                    // The pending mode is destroyed before both fields are cleared, so it is ended
                    // only once.
                    cacheFiles.destroyActionMode(sheetHolder.pendingActionMode);
                    sheetHolder.pendingActionMode = null;
                    sheetHolder.pendingModeCallback = null;
                }
                View overlay = sheetHolder.overlayLayout;
                if (overlay != null) {
                    WeakHashMap weakHashMap = ViewCompatCache.views;
                    overlay.requestApplyInsets();
                }
                break;
            default:
                // After this transition, the container is laid out again without an animation in
                // progress.
                sheetHolder.currentAnimation = null;
                sheetHolder.containerView.requestLayout();
                break;
        }
    }
}
