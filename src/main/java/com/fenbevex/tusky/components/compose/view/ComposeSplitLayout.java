/*
 * Lays out exactly three children as two panes with a divider view between them. The panes are
 * stacked top to bottom, or placed side by side when the device is in landscape and at least 480dp
 * of content width is free. onMeasure picks the orientation, sizes the panes from the fraction
 * stored for that orientation and passes the result to the middle ComposeDividerView. onLayout
 * then walks the measured children along the chosen axis, so it relies on onMeasure having run
 * first. Portrait and landscape keep separate fractions, so each orientation keeps its own split.
 */
package com.fenbevex.tusky.components.compose.view;

import unnamed.DispatchingLambda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.AppUtils;
import unnamed.AvatarLoader;
import unnamed.BooleanCallback;
import unnamed.ConsumerDispatcher;
import unnamed.Checks;
import unnamed.DispatchTask;
import unnamed.MiscUtils;
import unnamed.Provider2;

public final class ComposeSplitLayout extends ViewGroup {
    public static final int ZERO_VALUE = 0;
    /**
     * Swaps which child comes first, but only in landscape; portrait order never changes.
     */
    public boolean reversed;
    /**
     * Written only by onMeasure. It means the side-by-side split is active, which can be false on
     * a landscape device narrower than 480dp.
     */
    public boolean landscape;
    public float landscapeFraction;
    /**
     * Lower bound for the fraction, recomputed on every measure pass; the matching upper bound is
     * 1 − minFraction.
     */
    public float minFraction;
    /**
     * Pixels along the split axis given to child 0, set in onMeasure.
     */
    public int firstPaneSize;
    /**
     * Split-axis space left over after the divider, never below 0.
     */
    public int splitExtent;
    public float portraitFraction;
    public BooleanCallback onOrientationChanged;
    public Provider2 onSplitChanged;
    /** Whether the compose screen shows its split toggle; no file of the first commit sets it. */
    public boolean toggleVisible;

    /**
     * True in portrait. In landscape it is true for LTR without reversed, or for RTL with
     * reversed. It decides which child onLayout places first, and the divider receives the same
     * value.
     */
    private final boolean getReferenceFirst() {
        return !landscape || (getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) != reversed;
    }

    public ComposeSplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting values until a measure pass recomputes minFraction.
        portraitFraction = 0.38F;
        landscapeFraction = 0.46F;
        minFraction = 0.2F;
    }

    public ComposeSplitLayout(Context context) {
        this(context, null);
    }

    public static void measureExactly(View view, int width, int height) {
        int spec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        view.measure(spec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public final boolean getReversed() {
        return this.reversed;
    }

    public final void setReversed(boolean value) {
        this.reversed = value;
        // Order changes the placement, so a new layout pass is needed.
        this.requestLayout();
    }

    public final float getPortraitFraction() {
        return this.portraitFraction;
    }

    public final void setPortraitFraction(float value) {
        // Stored as given, with no bounds, requestLayout or onSplitChanged call; bounds are
        // applied at the next measure.
        this.portraitFraction = value;
    }

    public final float getFraction() {
        return this.landscape ? this.landscapeFraction : this.portraitFraction;
    }

    public final void setFraction(float value) {
        float min = this.minFraction;
        // Bounds are min and 1 − min, so with minFraction 0.2 the range handed over is 0.2 to 0.8.
        value = AvatarLoader.clamp(value, min, 1.0f - min);
        if (this.landscape) {
            this.landscapeFraction = value;
        } else {
            this.portraitFraction = value;
        }

        // The new value affects sizes only at the next measure pass, which this schedules.
        this.requestLayout();
        Provider2 listener = this.onSplitChanged;
        if (listener != null) {
            listener.invoke();
        }

    }

    public final float getLandscapeFraction() {
        return this.landscapeFraction;
    }

    public final void setLandscapeFraction(float value) {
        this.landscapeFraction = value;
    }

    public final BooleanCallback getOnOrientationChanged() {
        return this.onOrientationChanged;
    }

    public final void setOnOrientationChanged(BooleanCallback listener) {
        this.onOrientationChanged = listener;
    }

    public final Provider2 getOnSplitChanged() {
        return this.onSplitChanged;
    }

    public final void setOnSplitChanged(Provider2 listener) {
        this.onSplitChanged = listener;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT in both directions.
        return new ViewGroup.LayoutParams(-1, -1);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = this.getContext();

        return new ViewGroup.LayoutParams(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        View divider;
        // The layout requires exactly three children, with the divider at index 1; any other count
        // goes to Checks.illegalState.
        if (this.getChildCount() == 3) {
            divider = this.getChildAt(1);

            // The cast throws ClassCastException if the middle child is not a ComposeDividerView.
            ComposeDividerView paneDivider = (ComposeDividerView) divider;
            paneDivider.setOnDrag((kotlin.jvm.functions.Function1) new DispatchingLambda(this, paneDivider, (byte) 26));
            // ConsumerDispatcher kind 26: the argument is a delta added to the current fraction.
            paneDivider.setOnAdjust(new ConsumerDispatcher(this, (byte) 26));
            paneDivider.setOnReset(new DispatchTask(this, (byte) 13));
            return;
        }
        Checks.illegalState("Check failed.");
    }

    @Override
    public final void onLayout(boolean changed,
                               int l,
                               int t,
                               int r,
                               int b) {
        // The divider is always index 1; only the two panes swap ends.
        View first = this.getChildAt(this.getReferenceFirst() ? 0 : 2);
        View second = this.getChildAt(!this.getReferenceFirst() ? 0 : 2);
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        List<View> views = (List<View>) AppUtils.listOf(new View[]{first, this.getChildAt(1), second});

        // The cursor advances along one axis by each measured size. For example, in landscape with
        // zero padding, a first pane 400 wide and a divider 105 wide put the divider at x=400 and
        // the second pane at x=505.
        for (View view : views) {
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            if (this.landscape) {
                x += view.getMeasuredWidth();
            } else {
                y += view.getMeasuredHeight();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                                int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full spec sizes whatever the spec mode is.
        this.setMeasuredDimension(width, height);
        // Padding is removed, and a negative remainder is treated as 0.
        int availableWidth = (width = width - this.getPaddingLeft() - this.getPaddingRight()) <
        0 ? 0 : width;
        int availableHeight = (height = height - this.getPaddingTop() - this.getPaddingBottom()) <
        0 ? 0 : height;

        // Split side by side only in landscape and when there is enough width
        boolean horizontalSplit = this.getResources().getConfiguration().orientation == 2
                && availableWidth >= MiscUtils.roundFloatToInt(480.0f * this.getResources().getDisplayMetrics().density);
        // The callback fires only when the orientation actually changes.
        if (this.landscape != horizontalSplit) {
            this.landscape = horizontalSplit;
            BooleanCallback listener = this.onOrientationChanged;
            if (listener != null) {
                listener.invoke(horizontalSplit);
            }
        }

        // The divider is 40dp, but never larger than the split axis, so it cannot overrun a tiny
        // view.
        int dividerSize = MiscUtils.roundFloatToInt(40.0F * this.getResources().getDisplayMetrics().density);
        int splitAxisSize = horizontalSplit ? availableWidth : availableHeight;
        if (dividerSize > splitAxisSize) {
            dividerSize = splitAxisSize;
        }
        int extent = (horizontalSplit ? availableWidth : availableHeight) - dividerSize;
        if (extent < 0) {
            extent = 0;
        }
        this.splitExtent = extent;
        // A pane must be at least 200dp wide in landscape or 96dp tall in portrait, expressed as a
        // fraction of the extent and capped at 0.4. With a minimum pane of 300px and an extent of
        // 1000, minFraction is 0.3. With an extent of 600 the ratio 0.5 exceeds the cap and 0.4 is
        // kept. An extent of 0 also keeps 0.4.
        float min = 0.4F;
        if (extent > 0) {
            float minPaneSize = MiscUtils.roundFloatToInt((horizontalSplit ?
             200 : 96) * this.getResources().getDisplayMetrics().density);
            float ratio = minPaneSize / (float) this.splitExtent;
            if (!(ratio > 0.4F)) {
                min = ratio;
            }
        }
        this.minFraction = min;

        // The second pane gets the remainder, so both panes plus the divider fill the axis
        // exactly.
        this.firstPaneSize = MiscUtils.roundFloatToInt(AvatarLoader.clamp(this.getFraction(), this.minFraction, 1.0f - this.minFraction) *
        (float) this.splitExtent);
        int secondPaneSize = this.splitExtent - this.firstPaneSize;
        View child = this.getChildAt(1);
        ComposeDividerView paneDivider = (ComposeDividerView) child;
        paneDivider.setHorizontalSplit(horizontalSplit);
        // The divider gets the same bounded fraction used for sizing, along with the current
        // orientation and order.
        paneDivider.setReferenceFraction(AvatarLoader.clamp(this.getFraction(), this.minFraction, 1.0f - this.minFraction));
        paneDivider.setReferenceFirst(this.getReferenceFirst());
        // Child 0 always gets firstPaneSize; getReferenceFirst affects only where it is placed.
        if (horizontalSplit) {
            child = this.getChildAt(0);

            measureExactly(child, firstPaneSize, availableHeight);
            measureExactly(paneDivider, dividerSize, availableHeight);
            child = this.getChildAt(2);

            measureExactly(child, secondPaneSize, availableHeight);
        } else {
            child = this.getChildAt(0);

            measureExactly(child, availableWidth, this.firstPaneSize);
            measureExactly(paneDivider, availableWidth, dividerSize);
            child = this.getChildAt(2);

            measureExactly(child, availableWidth, secondPaneSize);
        }

        // Accessibility order is one pane, then the divider, then the other pane. Child 2 leads
        // only in reversed landscape. Passing -1 clears any earlier rule on the leading pane.
        View left = this.getChildAt(this.landscape && this.reversed ? 2 : 0);
        View right = this.getChildAt(!this.landscape || !this.reversed ? 2 : 0);
        left.setAccessibilityTraversalAfter(-1);
        paneDivider.setAccessibilityTraversalAfter(left.getId());
        right.setAccessibilityTraversalAfter(paneDivider.getId());
    }
}
