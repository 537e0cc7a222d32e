/*
 * Predictive-back state passes from handleOnBackStarted() through pendingTransition, a Pair of the
 * captured MultiRoleHolder (animated view, view beneath, optional callback) and its
 * PaneBackController, to the progress, cancel and press handlers. Progress, cancel and press do
 * nothing with the animation unless a start has set pendingTransition. Cancel and press clear it
 * and move the controller to activeTransition, which release() finishes when the next gesture
 * starts. restore() resyncs the target's layout after a press without a running gesture or in the
 * callback paths.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.math.MathUtils;

import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.preference.SettingsPanes;
import com.fenbevex.tusky.fragment.MainDetailFragment;
import com.fenbevex.tusky.view.MainPaneLayout;

import social.ree.chudsky.R;

/**
 * Runs a back-gesture pane transition for one of three targets chosen by mode (androidx's
 * OnBackPressedCallback). handleOnBackStarted() captures the views, handleOnBackProgressed()
 * transforms them from gesture progress, handleOnBackCancelled() animates them back, and
 * handleOnBackPressed() either commits through the target's callback or fades the view.
 */
public final class ViewTransition extends OnBackPressedCallback {

    // 0: main pane fragment, 1: main navigation controller, 2 and above: preferences
    public final Object target;
    /**
     * handleOnBackPressed() singles out only 0 and 2; mode 1 and values above 2 share its default
     * branch.
     */
    public final byte mode;

    public Pair pendingTransition;
    /**
     * Controller whose settle animation was last started by a cancel or press; kept so release()
     * can finish it.
     */
    public PaneBackController activeTransition;

    /**
     * Starts disabled; only the preferences branch of restore() enables it again.
     */
    public ViewTransition(Object target, byte mode) {
        super(false);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void handleOnBackStarted(BackEventCompat event) {

        // Finishes any controller still animating from the previous gesture before new views are
        // captured.
        release();

        // Stays null when the target has nothing to animate; the method then returns without
        // setting pendingTransition.
        MultiRoleHolder transitionViews = null;
        switch (mode) {
            case 0:
                MainPaneFragment mainPaneFragment = (MainPaneFragment) target;
                MainPaneLayout mainPane = mainPaneFragment.mainPane;
                if (mainPane == null) {
                    break;
                }
                BaseFragment fragment = mainPaneFragment.getDetailFragment();
                if (fragment == null) {
                    break;
                }
                View startView = fragment.getView();
                if (startView == null) {
                    break;
                }
                boolean isSinglePane = mainPane.singlePane;
                CoordinatorLayout coordinatorLayout = mainPaneFragment.coordinatorLayout;
                // In single-pane layout nothing is shown beneath, so no view gets the scrim;
                // beside the list the coordinator does.
                CoordinatorLayout backCoordinator = isSinglePane ? null : coordinatorLayout;
                // ActionFunction2's kind 0, written out while that class waits on the admin report
                // and tag menu classes: single-pane, the list's title hides while a detail is shown
                // under a gesture; beside the list, the pane layout previews the way back.
                transitionViews = new MultiRoleHolder(startView, backCoordinator, (fz2) input -> {
                    boolean booleanValue = ((Boolean) input).booleanValue();
                    if (isSinglePane) {
                        View view = mainPaneFragment.titleView;
                        if (view != null) {
                            // 8 and 0 are View.GONE and View.VISIBLE: with false and a detail
                            // still present the title goes GONE, otherwise it is shown.
                            view.setVisibility(!booleanValue && mainPaneFragment.getDetailFragment() != null ? 8 : 0);
                        }
                    } else {
                        mainPane.setBackPreview(booleanValue);
                    }
                    return UnitObject.instance;
                });
                break;
            case 1:
                MainNavController mainNavController = (MainNavController) target;
                MainBinding mainPane2 = mainNavController.binding;
                // No visible detail means no gesture animation at all.
                if (!mainNavController.isDetailVisible()) {
                    break;
                }
                MainDetailFragment detailFragment = mainNavController.getDetailFragment();
                MainPaneLayout mainPane2_2 = mainPane2.mainPane;
                FrameLayout forwardEnd = mainPane2.detailContainer;

                boolean xIsSinglePane = mainPane2_2.singlePane;

                // With the profile selected, true only when the child back stack is empty and
                // either the return-to-thread flag is off or the thread is gone; otherwise true
                // unless threadReturnProfile is set.
                boolean inSubPane = detailFragment.profileSelected ?
                        (detailFragment.getChildFragmentManager().getBackStackEntryCount() <= 0 && (!detailFragment.profileReturnThread || detailFragment.threadGone)) :
                        !detailFragment.threadReturnProfile;

                // Builds a holder without a callback, so handleOnBackPressed() takes the fade-out path instead
                // of changing panes.
                if (
                        !inSubPane || (!xIsSinglePane && detailFragment.threadSelected && detailFragment.returnToNotifications)
                ) {
                    // Single-pane animates the detail's own content instead of its container, and
                    // gives up when the binding is gone.
                    if (xIsSinglePane) {
                        MainDetailBinding vb = detailFragment.binding;
                        forwardEnd = vb == null ? null : vb.detailContent;
                        if (forwardEnd == null) {
                            break;
                        }
                    }
                    transitionViews = new MultiRoleHolder(forwardEnd, null, null);
                    break;
                }

                // Two-pane slides the detail container over the main coordinator.
                if (!xIsSinglePane) {
                    transitionViews = new MultiRoleHolder(
                            forwardEnd,
                            mainPane2.coordinatorLayout,
                            new ActionDispatcher(mainNavController, (byte) 6));
                    break;
                }

                View xMainView;

                // Picks the pane under the gesture in order: profile, then empty thread, then
                // thread pane.
                MainDetailBinding vb = detailFragment.binding;
                if (vb == null) {
                    xMainView = null;
                } else if (detailFragment.profileSelected) {
                    xMainView = vb.profilePane;
                } else {
                    if (detailFragment.isEmptyThreadShown()) {
                        xMainView = vb.emptyThread;
                    } else if (detailFragment.threadSelected) {
                        xMainView = vb.threadPane;
                    } else {
                        xMainView = null;
                    }
                }
                if (xMainView == null) {
                    break;
                }

                MainDetailBinding vb2 = detailFragment.binding;
                // May be null; later steps skip the scrim when there is no view beneath.
                FragmentContainerView xForwardView = vb2 == null ? null : vb2.notificationsPane;
                // BranchRunner's kind 7, written out while that class waits on the markdown,
                // database and mention classes: the pane under the gesture stays the detail's
                // current pane, and the detail is told only when that changes.
                View candidate = xMainView;
                transitionViews = new MultiRoleHolder(
                        xMainView,
                        xForwardView,
                        (fz2) arg -> {
                            MainDetailFragment detail = mainNavController.getDetailFragment();
                            // TRUE sets the candidate as current pane, FALSE clears it;
                            // updateDetailPanes() runs only when the value actually changes.
                            View view = (Boolean) arg ? candidate : null;
                            if (detail.currentPane != view) {
                                detail.currentPane = view;
                                detail.updateDetailPanes();
                            }
                            return KotlinUnit.a;
                        }
                );
                break;
            default:
                PreferencesActivity activity = (PreferencesActivity) target;
                CoordinatorLayout coordinatorLayout1 = activity.getBinding().behindLayout;
                // Captured once at gesture start: with the page open and false passed, a hub that
                // was GONE (8) goes back to GONE; with the page closed it becomes visible (0).
                int vis = coordinatorLayout1.getVisibility();
                CoordinatorLayout coordinatorLayout2 = activity.getBinding().frontLayout;
                // PreferencesCallback's kind 1, written out while that class waits on the poll and
                // interaction-policy classes: the hub stays visible while shown or while the page
                // is not open, and the panes preview the way back while shown.
                transitionViews = new MultiRoleHolder(coordinatorLayout2, coordinatorLayout1, (fz2) arg -> {
                    boolean shown = (Boolean) arg;
                    int visibility = vis;
                    if (shown || !activity.getBinding().contentView.isOpen()) {
                        visibility = 0;
                    }
                    coordinatorLayout1.setVisibility(visibility);
                    activity.getBinding().contentView.setBackPreview(shown);
                    return KotlinUnit.a;
                });
        }

        if (transitionViews == null) {
            return;
        }
        View startView = (View) transitionViews.primary;
        View forwardView = (View) transitionViews.secondary;

        fz2 el = (fz2) transitionViews.tertiary;
        if (el != null) {
            // Called with TRUE before any progress event, so the target shows its preview as soon
            // as the gesture begins.
            el.invoke(Boolean.TRUE);
        }

        PaneBackController animation = new PaneBackController(startView, forwardView);
        animation.finish();
        // touchStartY anchors the vertical drag offset in handleOnBackProgressed(); progress
        // starts at 0.
        animation.touchStartY = event.getTouchY();
        animation.progress = 0.0f;

        ViewOutlineProvider previousOutlineProvider = startView.getOutlineProvider();
        boolean previousClipToOutline = startView.getClipToOutline();
        Drawable previousXBackground = startView.getBackground();
        Drawable previousXForeground = forwardView != null ? forwardView.getForeground() : null;

        // Remember the view's original look so it can be restored afterwards
        PaneViewState savedState = new PaneViewState();
        savedState.outlineProvider = previousOutlineProvider;
        savedState.clipToOutline = previousClipToOutline;
        savedState.background = previousXBackground;
        savedState.foreground = previousXForeground;
        animation.savedState = savedState;

        // Clipping to the controller's outline is what makes the corner radius set in handleOnBackProgressed()
        // visible.
        startView.setOutlineProvider(animation.roundedOutline);
        startView.setClipToOutline(true);

        // Only a view without its own background gets a ColorDrawable of the theme's
        // windowBackgroundColor to fill the clipped, scaled outline.
        if (startView.getBackground() == null) {
            Context context = startView.getContext();
            context.getClass();
            int backgroundColor = CompatUtils2.resolveThemeColor(context, R.attr.windowBackgroundColor);
            startView.setBackground(new ColorDrawable(backgroundColor));
        }

        ColorDrawable scrim = animation.scrimDrawable;
        // The scrim starts fully transparent; handleOnBackProgressed() raises its alpha with progress.
        scrim.setAlpha(0);
        if (forwardView != null) {
            // Without a view beneath, the scrim's alpha is still updated but it is drawn nowhere.
            forwardView.setForeground(scrim);
        }

        // A non-null pendingTransition marks a gesture in progress; handleOnBackProgressed() and handleOnBackPressed() do
        // nothing with it when it is null.
        this.pendingTransition = new Pair(
                transitionViews,
                animation
        );
    }

    @Override
    public final void handleOnBackCancelled() {
        // Clears the pending transition and animates the view back to its untransformed state over
        // durationShort2. A later handleOnBackPressed() then only calls restore().
        Pair xTransition = pendingTransition;
        if (xTransition == null) {
            return;
        }
        pendingTransition = null;

        PaneBackController animator = (PaneBackController) xTransition.getSecond();
        // Recorded so release() can finish this animation if a new gesture starts first.
        activeTransition = animator;

        DispatchTask trash = new DispatchTask(xTransition, (byte) 0x1C);
        animator.startAnimation(
                animator.durationShort2,
                Look.IDENTITY,
                trash);
    }

    @Override
    public final void handleOnBackProgressed(BackEventCompat backEvent) {
        Pair xHolder = pendingTransition;
        if (xHolder == null) {
            return;
        }

        PaneBackController paneTransform = (PaneBackController) xHolder.getSecond();
        // minEdgeGap is subtracted from both the horizontal and vertical room, keeping the scaled
        // view that far from its edges.
        float maxDisplacementY = paneTransform.minEdgeGap;
        View animatedView = paneTransform.contentView;
        float progress = backEvent.getProgress();

        if (paneTransform.savedState == null) {
            return;
        }
        // A settle animation started by cancel or press already owns the view, so gesture events
        // are ignored meanwhile.
        if (paneTransform.animator != null) {
            return;
        }
        // Stored before the size check, so the press duration still follows the gesture when the
        // view is unmeasured.
        paneTransform.progress = progress;
        float viewWidth = animatedView.getWidth();
        float viewHeight = animatedView.getHeight();
        if (viewWidth <= 0f || viewHeight <= 0f) {
            return;
        }

        float dragProgress = PaneBackController.CANCEL_INTERPOLATOR.getInterpolation(progress);
        // Example: dragProgress 0.5 gives scale lerp(1, 0.9, 0.5) = 0.95.
        float scale = MathUtils.lerp(1f, 0.9f, dragProgress);
        // Horizontal direction depends on the edge the swipe started from
        float velocitySign;
        // BackEventCompat edge 0 (left) shifts the view right, 1 (right) shifts it left, any other
        // edge keeps it centred.
        switch (backEvent.getSwipeEdge()) {
            case 0 -> velocitySign = 1f;
            case 1 -> velocitySign = -1f;
            default -> velocitySign = 0f;
        }
        // Uses the final 0.9 scale: width 1000 and gap 16 give (1000 - 900) / 2 - 16 = 34, so
        // dragProgress 0.5 moves it 17 px.
        float maxDisplacementX = Math.max(0f, (viewWidth - viewWidth * 0.9f) / 2f - maxDisplacementY);
        // Height 2000 at scale 0.95 with gap 16 gives (2000 - 1900) / 2 - 16 = 34, then capped at
        // maxTranslationY.
        float maxDisplacementYAdjusted = Math.max(0f, (viewHeight - (viewHeight * scale)) / 2f - maxDisplacementY);
        maxDisplacementYAdjusted = Math.min(maxDisplacementYAdjusted, paneTransform.maxTranslationY);
        float dragDisplacementY = backEvent.getTouchY() - paneTransform.touchStartY;
        float translationX = MathUtils.lerp(0f, maxDisplacementX, dragProgress) * velocitySign;
        // The vertical shift follows the finger's share of the view height: a 500 px drag on 2000
        // px is 0.25, so 34 becomes 8.5 px.
        float maxAbsTranslationY = MathUtils.lerp(0f, maxDisplacementYAdjusted, Math.min(1f, Math.abs(dragDisplacementY) / viewHeight));
        float translationY = Math.signum(dragDisplacementY) * maxAbsTranslationY;
        float cornerRadius = MathUtils.lerp(0f, paneTransform.cornerRadius, dragProgress);

        animatedView.setScaleX(scale);
        animatedView.setScaleY(scale);
        animatedView.setTranslationX(translationX);
        animatedView.setTranslationY(translationY);
        animatedView.setAlpha(1f);
        // The outline is invalidated only when the radius changes, avoiding an outline rebuild per
        // event.
        if (paneTransform.currentCornerRadius != cornerRadius) {
            paneTransform.currentCornerRadius = cornerRadius;
            animatedView.invalidateOutline();
        }
        paneTransform.scrimProgress = dragProgress;
        // Alpha scales to 0..255: dragProgress 0.5 with scrimAlpha 0.4 gives 51.
        paneTransform.scrimDrawable.setAlpha((int) (dragProgress * paneTransform.scrimAlpha * 255.0f));
    }

    @Override
    public final void handleOnBackPressed() {
        // With nothing pending, either handleOnBackCancelled() already ran or handleOnBackStarted() found no views, so only
        // the layout is resynced.
        Pair splitter = pendingTransition;
        // Cleared first so a repeated press cannot replay the same gesture.
        pendingTransition = null;
        if (splitter == null) {
            restore();
            return;
        }

        PaneBackController paneTransform = (PaneBackController) splitter.getSecond();
        View view = paneTransform.contentView;
        activeTransition = paneTransform;

        // The tertiary slot holds the callback; mode 1 holders for sub-panes leave it null and
        // take the fade path below.
        fz2 onComplete = (fz2) ((MultiRoleHolder) splitter.getFirst()).tertiary;
        if (onComplete != null) {
            DispatchTask trash = new DispatchTask(onComplete, (byte) 0x1B);

            switch (mode) {
                case 0:
                    MainPaneFragment mainPaneFragment = (MainPaneFragment) target;
                    FragmentHost detail = mainPaneFragment.getDetailFragment();
                    // A gesture released further along ends faster: duration moves from
                    // durationMedium2 at progress 0 to durationShort3 at progress 1.
                    ValueAnimator xAnimator = paneTransform.createAnimator(
                            (long) (MathUtils.lerp(
                                    paneTransform.durationMedium2, paneTransform.durationShort3, paneTransform.progress
                            )),
                            PaneBackController.INITIAL_STATE,
                            trash);
                    if (detail != null) {
                        // Handing the animator to the detail lets onFinished() take it over.
                        detail.animator = xAnimator;
                    }
                    mainPaneFragment.onFinished();
                    // End the animation at once unless the fragment already took it over
                    if (detail != null) {
                        boolean stillPending = detail.animator != null;
                        detail.animator = null;
                        if (!stillPending) {
                            break;
                        }
                    }
                    xAnimator.end();
                    break;
                case 2:
                    // DeferredAction4's kind 16, written out while that class waits on the drafts and
                    // pager classes: the controller finishes before the task runs.
                    ((PreferencesActivity) target).pendingBackAnimation = (Provider2) () -> {
                        paneTransform.finish();
                        trash.run();
                        return UnitObject.instance;
                    };
                    restore();
                    break;
                default:
                    // The layout is resynced before the controller animates back to INITIAL_STATE.
                    restore();
                    paneTransform.startAnimation(
                            (long) (MathUtils.lerp(
                                    paneTransform.durationMedium2, paneTransform.durationShort3, paneTransform.progress
                            )),
                            PaneBackController.INITIAL_STATE,
                            trash);
            }
            return;
        }

        restore();

        // DefaultValueSupplier's kind 13 (nothing to do at the end), written out while that class
        // waits on the tab preference classes.
        Provider2 callbacksClean = () -> UnitObject.instance;

        if (paneTransform.savedState == null) {
            return;
        }

        // Without a callback the view fades out from its current transform
        float viewScaleX = view.getScaleX();
        float viewTranslationX = view.getTranslationX();
        float viewTranslationY = view.getTranslationY();
        view.getAlpha();

        float snapshotCornerRadius = paneTransform.currentCornerRadius;
        float snapshotScrimProgress = paneTransform.scrimProgress;

        float scaleX = viewScaleX;
        // scaleX serves both axes, as handleOnBackProgressed() always sets them equal.
        float scaleY = viewScaleX;
        float translationX = viewTranslationX;
        float translationY = viewTranslationY;

        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        view.setAlpha(0f);

        if (paneTransform.currentCornerRadius != snapshotCornerRadius) {
            paneTransform.currentCornerRadius = snapshotCornerRadius;
            view.invalidateOutline();
        }
        paneTransform.scrimProgress = snapshotScrimProgress;
        paneTransform.scrimDrawable.setAlpha((int) (snapshotScrimProgress * paneTransform.scrimAlpha * 255f));

        // Animates back to Look.IDENTITY with a task that does nothing at the end.
        paneTransform.startAnimation(
                (long) (MathUtils.lerp(
                        paneTransform.durationMedium2,
                        paneTransform.durationShort3,
                        paneTransform.progress
                )),
                Look.IDENTITY,
                callbacksClean);
    }

    /**
     * Resyncs the target after a press: mode 0 through onFinished(), mode 1 through
     * updateDetailPane(), other modes by recomputing the settings panes.
     */
    public final void restore() {

        switch (mode) {
            case 0:
                ((MainPaneFragment) target).onFinished();
                break;
            case 1:
                ((MainNavController) target).updateDetailPane();
                break;
            default:
                SettingsPanes settingsPanes = ((PreferencesActivity) target).getBinding().settingsPanes;
                // showDetail is cleared only when keepDetail is off; refresh() then applies the
                // result.
                if (!settingsPanes.keepDetail) {
                    settingsPanes.showDetail = false;
                }
                settingsPanes.refresh();
                // With the page closed, back leaves the settings screen again.
                setEnabled(settingsPanes.slideable && settingsPanes.showDetail);
        }
    }

    /**
     * Finishes the last settle animation, if any, and drops the reference so it is finished only
     * once.
     */
    public final void release() {
        if (activeTransition != null) {
            activeTransition.finish();
        }
        activeTransition = null;
    }

}
