/*
 * Handler callback whose kind byte picks the set of messages it serves. Kind 0 handles a show
 * message (what 0) and a hide message (what 1), each carrying a SnackbarRecord. Any other kind
 * handles what 1 by having a HandlerTarget cleared from its target. Returning false for any other
 * what lets the Handler fall back to its own handleMessage.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

public final class SnackbarMessageHandler implements Handler.Callback {
    /**
     * Chooses the branch taken in handleMessage and is fixed at construction.
     */
    public final byte kind;

    public SnackbarMessageHandler(byte kind) {
        this.kind = kind;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int what = message.what;
                boolean handled = true;
                // Show: attach the view on first use, then show it now or once it has been laid
                // out.
                if (what == 0) {
                    SnackbarRecord snackbarRecord = (SnackbarRecord) message.obj;
                    SnackbarView snackbarView = snackbarRecord.snackbarView;
                    ViewGroup viewGroup = snackbarRecord.parent;
                    // An already attached view skips setup and goes straight to showing.
                    if (snackbarView.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                        // In a CoordinatorLayout the view gets a Behavior wired to the record's
                        // swipe listener and to a SwipeDismissListener; gravity 80 is set only
                        // when there is no anchor view.
                        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                            CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) layoutParams;
                            BaseTransientBottomBar.Behavior baseTransientBottomBar$Behavior = new BaseTransientBottomBar.Behavior();
                            TypedWrapper typedWrapper = baseTransientBottomBar$Behavior.i;
                            typedWrapper.target = snackbarRecord.swipeListener;
                            baseTransientBottomBar$Behavior.b = new SwipeDismissListener(snackbarRecord);
                            coordinatorLayoutParams.setBehavior(baseTransientBottomBar$Behavior);
                            if (snackbarRecord.getAnchorView() == null) {
                                coordinatorLayoutParams.gravity = 80;
                            }
                        }
                        // The flag is raised only for the duration of addView and is dropped right
                        // after.
                        snackbarView.addingToParent = true;
                        viewGroup.addView(snackbarView);
                        snackbarView.addingToParent = false;
                        int offset = 0;
                        // The offset is the distance from the anchor's top to the parent's bottom
                        // on screen, or 0 without an anchor. Example: a parent at y 100 with
                        // height 800 ends at 900, so an anchor at y 700 gives 200.
                        if (snackbarRecord.getAnchorView() != null) {
                            int[] anchorLocation = new int[2];
                            snackbarRecord.getAnchorView().getLocationOnScreen(anchorLocation);
                            int anchorY = anchorLocation[1];
                            int[] parentLocation = new int[2];
                            viewGroup.getLocationOnScreen(parentLocation);
                            int height = viewGroup.getHeight() + parentLocation[1];
                            offset = height - anchorY;
                        }
                        snackbarRecord.bottomOffset = offset;
                        snackbarRecord.updateLayout();
                        snackbarView.setVisibility(4);
                    }
                    if (snackbarView.isLaidOut()) {
                        snackbarRecord.showView();
                    } else {
                        // Shown once the view has been laid out.
                        snackbarRecord.showPending = true;
                    }
                } else {
                    // Hide: arg1 carries the event that is passed on to the animation listener.
                    if (what != 1) {
                        handled = false;
                    } else {
                        SnackbarRecord snackbarRecord2 = (SnackbarRecord) message.obj;
                        int event = message.arg1;
                        SnackbarView snackbarView2 = snackbarRecord2.snackbarView;
                        AccessibilityManager accessibilityManager = snackbarRecord2.accessibilityManager;
                        boolean accessibilityEnabled = false;
                        // Services count as enabled when the manager exists and its list is null
                        // or non-empty; with no manager the flag stays false.
                        if (accessibilityManager != null) {
                            List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
                            if (enabledAccessibilityServiceList == null) {
                                accessibilityEnabled = true;
                            } else if (!enabledAccessibilityServiceList.isEmpty()) {
                                accessibilityEnabled = true;
                            }
                        }
                        // Animate only when no such services are enabled and the visibility is 0;
                        // otherwise dismiss at once without animation.
                        if (!accessibilityEnabled && snackbarView2.getVisibility() == 0) {
                            // Animation mode 1 fades a value from 1 to 0 with the show
                            // interpolator and show duration. Other modes slide by the height plus
                            // the bottom margin with the hide timings; for example, 48 plus 16
                            // animates from 0 to 64.
                            if (snackbarView2.getAnimationMode() == 1) {
                                ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                                ofFloat.setInterpolator(snackbarRecord2.showInterpolator);
                                ofFloat.addUpdateListener(new AnimationUpdater(snackbarRecord2, (byte) 0));
                                ofFloat.setDuration(snackbarRecord2.showDuration);
                                ofFloat.addListener(new SnackbarAnimationListener(snackbarRecord2, event, (byte) 0));
                                ofFloat.start();
                            } else {
                                ValueAnimator valueAnimator = new ValueAnimator();
                                View content = snackbarRecord2.snackbarView;
                                int height2 = content.getHeight();
                                ViewGroup.LayoutParams layoutParams2 = content.getLayoutParams();
                                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                                    height2 += ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
                                }
                                valueAnimator.setIntValues(0, height2);
                                valueAnimator.setInterpolator(snackbarRecord2.hideInterpolator);
                                valueAnimator.setDuration(snackbarRecord2.hideDuration);
                                valueAnimator.addListener(new SnackbarAnimationListener(snackbarRecord2, event, (byte) 2));
                                valueAnimator.addUpdateListener(new AnimationUpdater(snackbarRecord2, (byte) 3));
                                valueAnimator.start();
                            }
                        } else {
                            snackbarRecord2.dismiss();
                        }
                    }
                }
                // Returns false when what was neither 0 nor 1.
                return handled;
            default:
                // Any kind other than 0 ends up here.
                boolean dispatched = true;
                if (message.what == 1) {
                    HandlerTarget handlerTarget = (HandlerTarget) message.obj;
                    // The HandlerTarget is handed back to its own target's clear.
                    handlerTarget.target.clear(handlerTarget);
                } else {
                    dispatched = false;
                }
                return dispatched;
        }
    }
}
