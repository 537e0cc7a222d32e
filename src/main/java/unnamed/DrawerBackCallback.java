/*
 * Three dimension resources, in pixels, are divided by the drawer's width or height to turn
 * gesture progress into scale factors. The callback follows the order of the back gesture.
 * Starting the gesture ends any release animation still running. Progress sets the scales
 * directly. Cancelling animates them back over 100 ms, and completing the gesture closes the
 * drawer. The animator field carries the release animation between these steps and resetScales. A
 * DrawerListenerAdapter holding this callback is registered on the layout when the callback is
 * constructed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewGroupKt;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import social.ree.chudsky.R;

// Back callback for a DrawerLayout drawer view: scales the drawer and its children while the
// back gesture progresses, animates them back afterwards and closes the drawer on back.
// It is enabled only while the drawer is open.
public final class DrawerBackCallback extends OnBackPressedCallback {
    /**
     * GROW eases the release animation back to full size. SHRINK shapes the gesture progress in handleOnBackProgressed.
     */
    public static final PathInterpolator GROW_INTERPOLATOR = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
    public static final PathInterpolator SHRINK_INTERPOLATOR = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);

    /**
     * The release animation started by handleOnBackCancelled, or null; it is ended at the next
     * gesture start and cancelled and cleared by resetScales.
     */
    public AnimatorSet animator;
    public final View contentView;
    public final DrawerLayout drawerLayout;
    public final float maxGrow;
    public final float maxHeightShrink;
    public final float maxShrink;

    public DrawerBackCallback(DrawerLayout drawerLayout, View contentView) {
        // Starts disabled; the constructor's last step sets the real state from whether the drawer
        // is open.
        super(false);
        this.drawerLayout = drawerLayout;
        this.contentView = contentView;
        // Pixel sizes, not fractions; for example, a maximum shrink of 8 px on a 400 px wide
        // drawer narrows it by at most 2%.
        this.maxShrink = contentView.getResources().getDimension(R.dimen.drawer_back_max_shrink);
        this.maxGrow = contentView.getResources().getDimension(R.dimen.drawer_back_max_grow);
        this.maxHeightShrink = contentView.getResources().getDimension(R.dimen.drawer_back_max_height_shrink);
        DrawerListenerAdapter drawerListener = new DrawerListenerAdapter(this);
        // The layout's listener list may still be null; addDrawerListener creates it before the
        // listener is added.
        drawerLayout.addDrawerListener(drawerListener);
        // Runs last, after the fields it reads have been assigned.
        this.attachEdgeCallback();
    }

    // Enables the callback only while the drawer view is open.
    public final void attachEdgeCallback() {
        View contentView = this.contentView;
        this.setEnabled(this.drawerLayout.isDrawerOpen(contentView));
    }

    // Animates the drawer view and its children back to their normal scale.
    @Override
    public final void handleOnBackCancelled() {
        ViewGroup viewGroup;
        List views = CollectionsKt.listOf(this.contentView);
        View var10000 = this.contentView;
        if (var10000 instanceof ViewGroup) {
            viewGroup = (ViewGroup) var10000;
        } else {
            viewGroup = null;
        }

        // Collects only the direct children, in index order; a null child throws
        // IndexOutOfBoundsException.
        List childViews = CollectionsKt.emptyList();
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            int i = 1;
            View childAt = viewGroup.getChildAt(0);
            if (childAt == null) {
                throw new IndexOutOfBoundsException();
            }
            if (i >= viewGroup.getChildCount()) {
                childViews = CollectionsKt.listOf(childAt);
            } else {
                ArrayList children = new ArrayList();
                children.add(childAt);
                while (i < viewGroup.getChildCount()) {
                    View child = viewGroup.getChildAt(i);
                    i++;
                    if (child == null) {
                        throw new IndexOutOfBoundsException();
                    }
                    children.add(child);
                }
                childViews = children;
            }
        }

        // The drawer view comes first, followed by its children; each gets an X and a Y animator
        // back to 1.
        List all2 = CollectionsKt.plus(views, childViews);

        ArrayList<Animator> animators = new ArrayList<>();

        for (Object obj : all2) {
            View view = (View) obj;
            CollectionsKt.addAll(animators, CollectionsKt.listOf(new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f)
            }));
        }

        AnimatorSet set = new AnimatorSet();

        set.playTogether(animators);
        set.setDuration(100L);
        set.setInterpolator(GROW_INTERPOLATOR);
        set.start();
        // Kept so handleOnBackStarted can end this animation and resetScales can cancel it.
        this.animator = set;
    }

    // Closes the drawer.
    @Override
    public final void handleOnBackPressed() {
        this.drawerLayout.closeDrawer(this.contentView);
    }

    // Scales the drawer view and its children with the back gesture progress.
    @Override
    public final void handleOnBackProgressed(BackEventCompat backEvent) {
        ViewGroup viewGroup;


        View contentView = this.contentView;
        float width = contentView.getWidth();
        float height = contentView.getHeight();

        // A view with zero width or height, for example one not yet laid out, is left alone,
        // because both sizes are divisors below.
        if (width > 0.0F && height > 0.0F) {
            float progress = SHRINK_INTERPOLATOR.getInterpolation(backEvent.getProgress());
            ViewGroup.LayoutParams layoutParams =  contentView.getLayoutParams();
            // Falls back to START when the view's layout params are not DrawerLayout params.
            int flags = Gravity.START;
            if (layoutParams instanceof DrawerLayout.LayoutParams) {
                flags = ((DrawerLayout.LayoutParams) (layoutParams)).gravity;
            }
            int drawerLayoutGravity = Gravity.getAbsoluteGravity(flags, contentView.getLayoutDirection());
            // Masking with 3 tests the absolute LEFT gravity bits, so START counts as left in a
            // left-to-right layout.
            boolean edgeContentIsLeftAligned = (drawerLayoutGravity & 3) == 3;
            // Swipe edge 0 is the left edge of the screen. The drawer grows when the swipe comes
            // from the same side it is docked on, and shrinks otherwise.
            boolean isBackSwipeAnimatedDrawer = (backEvent.getSwipeEdge() == 0) == edgeContentIsLeftAligned;
            float scaleDelta = isBackSwipeAnimatedDrawer ? this.maxGrow : -this.maxShrink;
            // For example, maxGrow 8 px, width 400 and shaped progress 0.5 give 0.01, so scaleX
            // becomes 1.01.
            float animatedScaleDelta = (scaleDelta / width) * progress;
            float scaleX = 1.0F + animatedScaleDelta;
            // For example, maxHeightShrink 20 px, height 1000 and progress 0.5 give scaleY 0.99.
            float scaleY = 1.0F - progress * this.maxHeightShrink / height;
            // The pivot is placed on the drawer's docked edge, so that edge stays in place while
            // the view scales.
            contentView.setPivotX((float) (edgeContentIsLeftAligned ? 0 : width));
            contentView.setPivotY(height / 2.0F);
            contentView.setScaleX(scaleX);
            contentView.setScaleY(scaleY);
            if (contentView instanceof ViewGroup) {
                viewGroup = (ViewGroup) contentView;
            } else {
                viewGroup = null;
            }

            if (viewGroup != null) {
                int index = 0;
                for (int i = 0; index < viewGroup.getChildCount(); i = index) {
                    View temp = viewGroup.getChildAt(index);
                    if (temp == null) {
                        throw new IndexOutOfBoundsException();
                    }

                    // In child coordinates this puts the pivot at the parent's right edge (width
                    // minus the child's left) for a left-docked drawer, and at the parent's left
                    // edge otherwise.
                    float pivotX = edgeContentIsLeftAligned ? (float) width - (float) temp.getRight() + (float) temp.getWidth() : -((float) temp.getLeft());

                    temp.setPivotX(pivotX);
                    temp.setPivotY(-(float) temp.getTop());
                    float fixScaleX;
                    if (isBackSwipeAnimatedDrawer) {
                        // When the drawer grows, the child scales the other way (0.99 against
                        // 1.01), so its content is barely stretched.
                        fixScaleX = 1.0F - animatedScaleDelta;
                    } else {
                        fixScaleX = 1.0F;
                    }

                    temp.setScaleX(fixScaleX);
                    // This keeps each child's total scale equal on both axes: horizontally scaleX
                    // times fix, and vertically scaleY times scaleX divided by scaleY times fix,
                    // which is the same value.
                    temp.setScaleY(scaleX / scaleY * fixScaleX);
                    index = i + 1;
                }
            }

        }
    }

    // Finishes a running scale animation.
    @Override
    public final void handleOnBackStarted(BackEventCompat backEvent) {
        AnimatorSet set = this.animator;
        if (set != null) {
            // end() jumps the animators to their final value of 1, so the new gesture starts from
            // full size.
            set.end();
        }
    }

    // Cancels the animation and resets the scale of the drawer view and all views below it.
    public final void resetScales() {
        AnimatorSet set = this.animator;
        if (set != null) {
            set.cancel();
        }

        // Cleared so a later handleOnBackStarted finds nothing to end.
        this.animator = null;

        View contentView = this.contentView;

        ViewGroup viewGroup;
        if (contentView instanceof ViewGroup) {
            viewGroup = (ViewGroup) contentView;
        } else {
            viewGroup = null;
        }

        // Joins MultiSourceIterable built from the drawer view and kind 3 with the drawer view's
        // direct children, or with nothing when the view is not a ViewGroup.
        Sequence var4 = SequencesKt.flatten((Sequence) SequencesKt.sequenceOf(new Sequence[]{new MultiSourceIterable(this.contentView, (byte)3), (Sequence)(viewGroup != null ? ViewGroupKt.getChildren(viewGroup) : SequencesKt.emptySequence())}));
        Iterator iterator = var4.iterator();
        while (iterator.hasNext()) {
            View view = (View)iterator.next();
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
        }

    }
}
