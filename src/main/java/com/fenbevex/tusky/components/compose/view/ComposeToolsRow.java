/*
 * Lays out a single row of tool views and moves any that do not fit into an overflow list reached
 * through a more button, whose id comes from the row's attributes. onMeasure measures each
 * non-GONE child at its natural width and keeps the longest leading run that fits beside the more
 * button in tools. It puts the rest in inMenu and collapses those views to zero size. onLayout
 * then places tools, and the more button when needed, from the start edge. tools and inMenu are
 * rebuilt on every measure pass and read by layout, drawing, focus and accessibility. An activated
 * visible view in the menu activates the more button, changes its description and causes the
 * accent dot drawn by dispatchDraw to appear.
 */
package com.fenbevex.tusky.components.compose.view;

import unnamed.NavigationClickListener2;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

import unnamed.AppUtils;
import unnamed.AvatarLoader;
import unnamed.Checks;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.DispatchTask;
import unnamed.DrawerUtils;
import unnamed.EmptyItemList;
import unnamed.IntRange;
import unnamed.IntHolder;
import unnamed.IntRangeIterator;
import unnamed.StyleableAttrs;
import unnamed.ToolLayoutParams;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComposeToolsRow extends ViewGroup {
    public static final int UNSPECIFIED_SPEC;
    public static final int EXACTLY_ZERO_SPEC;
    /**
     * Children shown in the row, in child order; empty until the first measure.
     */
    public List tools;
    /**
     * Children that did not fit; they stay attached but measure and lay out at zero size.
     */
    public List inMenu;
    public final int moreButtonId;
    /**
     * Set once onFinishInflate has run; until then updateMoreButtonState does nothing.
     */
    public boolean initialized;
    /**
     * The more button's content description from inflation, restored whenever no active view is in
     * the menu.
     */
    public CharSequence moreButtonDescription;
    public final Lazy lazyMoreActiveDescription;
    public final Paint accentPaint;

    @Override
    public final boolean shouldDelayChildPressedState() {
        // The row does not scroll, so child pressed states are shown without delay.
        return false;
    }

    public final List<View> getInMenu() {
        return this.inMenu;
    }

    public ComposeToolsRow(Context context, AttributeSet attrs, int defaultsMask) {
        // The constructor taking (context, attrs) passes mask 4, and 4 & 2 is 0, so attrs are
        // kept. The one-argument constructor passes 6, and 6 & 2 is 2, so attrs become null.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        // Bit 2 of the mask means the caller left out the attributes
        if ((defaultsMask & 2) != 0) {
            attrs = null;
        }
        this.tools = (List) EmptyItemList.INSTANCE;
        this.inMenu = this.tools;

        // The more button's description while an active tool is in the menu.
        this.lazyMoreActiveDescription = LazyKt.lazy(new DispatchTask(context, (byte) 14));
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for the round dot.
        Paint paint = new Paint(1);
        paint.setColor(context.getColor(R.color.theme_accent));
        this.accentPaint = paint;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ROW_ATTRS, 0, 0);

        // The more button's id is read from attribute index 0, defaulting to -1 when the attribute
        // is absent.
        this.moreButtonId = array.getResourceId(0, -1);
        array.recycle();
    }

    public ComposeToolsRow(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public ComposeToolsRow(Context context) {
        this(context, (AttributeSet) null, 6);
    }

    /**
     * Width plus start and end margins. A 48px view with 4px margins on each side takes 56px. The
     * cast throws if the layout params are not MarginLayoutParams.
     */
    public static int getMarginBoxWidth(View view) {

        ViewGroup.LayoutParams params = view.getLayoutParams();

        MarginLayoutParams marginParams = (MarginLayoutParams) params;
        return view.getMeasuredWidth() + marginParams.getMarginStart() +
        marginParams.getMarginEnd();
    }

    private final String getMoreActiveDescription() {
        Object value = this.lazyMoreActiveDescription.getValue();
        return (String) value;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = this.getContext();

        ToolLayoutParams layoutParams = new ToolLayoutParams(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.TOOL_ATTRS);

        // Attribute index 0 of TOOL_ATTRS is kept as the tool's long-click label on its
        // ToolLayoutParams.
        layoutParams.longClickLabel = array.getText(0);
        array.recycle();

        return layoutParams;
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only ToolLayoutParams pass, so any other params given to addView are converted through
        // generateLayoutParams(LayoutParams).
        return p instanceof ToolLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT in both directions.
        return new ToolLayoutParams(-2, -2);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ToolLayoutParams(p);
    }

    @Override
    public final void childDrawableStateChanged(View child) {

        super.childDrawableStateChanged(child);
        // Changes on the more button itself are skipped. Any other child changing state, such as
        // being activated, re-evaluates the dot and description.
        if (child.getId() != this.moreButtonId) {
            this.updateMoreButtonState();
        }

    }

    @Override
    public final void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        View moreButton = this.getMoreButton();
        // The dot is drawn only when the more button is activated, visible, and something is
        // actually in the menu.
        if (moreButton.isActivated() && !this.inMenu.isEmpty() && moreButton.getVisibility() == 0) {
            float density = this.getResources().getDisplayMetrics().density;
            float radius = density * 4.0F;
            // The dot sits inside the button's padding at the top end corner: top-left in RTL,
            // top-right otherwise, inset by its 4dp radius.
            float x = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ?
            (float) (moreButton.getLeft() + moreButton.getPaddingLeft()) + radius :
            (float) (moreButton.getRight() - moreButton.getPaddingRight()) - radius;
            float y = (float) (moreButton.getTop() + moreButton.getPaddingTop()) + radius;
            canvas.drawCircle(x, y, radius, this.accentPaint);
        }

    }

    /**
     * Lists the row's tools plus the more button when the menu is non-empty, keeping only VISIBLE
     * views. Focus and accessibility use it so collapsed menu entries are skipped.
     */
    public final ArrayList getVisibleTools() {
        List shownTools = this.tools;
        View moreButton = this.getMoreButton();
        ArrayList candidates = CollectionUtils.plus(shownTools,
        AppUtils.listOfNullable(this.inMenu.isEmpty() ? null : moreButton));

        ArrayList destination = new ArrayList<>();
        int size = candidates.size();
        for (int index = 0; index < size; index++) {
            Object candidate = candidates.get(index);
            View view = (View) candidate;
            if (view.getVisibility() == View.VISIBLE) {
                destination.add(candidate);
            }
        }

        return destination;
    }

    @Override
    public final void addChildrenForAccessibility(ArrayList outChildren) {

        ArrayList visibleTools = this.getVisibleTools();
        int size = visibleTools.size();
        for (int index = 0; index < size; index++) {
            View view = (View) visibleTools.get(index);
            if (view.isImportantForAccessibility()) {
                outChildren.add(view);
            } else {
                // A view not important for accessibility still contributes its own descendants.
                view.addChildrenForAccessibility(outChildren);
            }
        }

    }

    @Override
    public final void addFocusables(ArrayList views,
                                    int direction,
                                    int focusableMode) {

        // Blocked descendants fall back to the default handling, which adds the row itself if
        // focusable.
        if (this.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
            super.addFocusables(views, direction, focusableMode);
        } else {
            ArrayList visibleTools = this.getVisibleTools();
            int size = visibleTools.size();
            for (int index = 0; index < size; index++) {
                View view = (View) visibleTools.get(index);
                view.addFocusables(views, direction, focusableMode);
            }
        }

    }

    /**
     * Looks up the more button by the id read in the constructor. If it is absent, the lookup goes
     * to Checks.illegalState, and the method returns null if that call returns.
     */
    public final View getMoreButton() {
        View view = this.findViewById(this.moreButtonId);
        if (view != null) {
            return view;
        }
        Checks.illegalState("No moreButton among the tools");
        return null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // NavigationClickListener2's kind 26 (the menu of the tools that did not fit).
        this.getMoreButton().setOnClickListener(new NavigationClickListener2(this, (byte) 26));
        // The original description is cached before updateMoreButtonState can replace it.
        this.moreButtonDescription = this.getMoreButton().getContentDescription();
        this.initialized = true;
    }

    /**
     * Positions one view at the cursor x, which holds the current edge and is advanced past the
     * view and its end margin. In LTR, with x at 10 and a 4px start margin, a 40px view spans 14
     * to 54, and x becomes 54 plus the end margin. RTL mirrors this, moving x leftward.
     */
    public static final void placeInRow(int contentTop,
                                        int contentBottom,
                                        boolean rtl,
                                        IntHolder x, View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        MarginLayoutParams params = (MarginLayoutParams) layoutParams;
        // Center the view vertically between its margins
        int top = (contentBottom - contentTop - params.topMargin - params.bottomMargin -
        view.getMeasuredHeight()) / 2 + (contentTop + params.topMargin);
        int edge = x.value;
        if (rtl) {
            int right = edge - params.getMarginStart();
            view.layout(right - view.getMeasuredWidth(), top, right, view.getMeasuredHeight() + top);
            x.value = right - view.getMeasuredWidth() - params.getMarginEnd();
            return;
        }
        int left = params.getMarginStart() + edge;
        view.layout(left, top, view.getMeasuredWidth() + left, view.getMeasuredHeight() + top);
        int right = view.getMeasuredWidth() + left;
        x.value = params.getMarginEnd() + right;
    }

    @Override
    public final void onLayout(boolean changed,
                               int l,
                               int t,
                               int r,
                               int b) {
        View moreButton = this.getMoreButton();
        boolean rtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int contentTop = this.getPaddingTop();
        // Coordinates are local to the row, so the bottom is the height minus bottom padding.
        int contentBottom = b - t - this.getPaddingBottom();
        IntHolder x = new IntHolder();
        // In RTL the cursor starts at the inner right edge, which is the width minus start padding,
        // so placement works in local coordinates.
        x.value = rtl ? r - l - this.getPaddingStart() : this.getPaddingStart();

        Iterator iterator = this.tools.iterator();

        while (iterator.hasNext()) {
            placeInRow(contentTop, contentBottom, rtl, x, (View) iterator.next());
        }

        // With nothing overflowing, the more button gets an empty box at the origin.
        if (this.inMenu.isEmpty()) {
            moreButton.layout(0, 0, 0, 0);
            return;
        }
        placeInRow(contentTop, contentBottom, rtl, x, moreButton);
        // Overflowed views are collapsed to a zero-size box at the more button's top-left corner.
        for (Object item : this.inMenu) {
            View view = (View) item;
            view.layout(moreButton.getLeft(), moreButton.getTop(), moreButton.getLeft(), moreButton.getTop());
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                                int heightMeasureSpec) {
        View moreButton = this.getMoreButton();
        int childCount = this.getChildCount();
        // Gathers all children by index in child order.
        IntRange indices = AvatarLoader.rangeOf(0, childCount);
        ArrayList allChildren = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(indices, 10));
        Iterator indexIterator = indices.iterator();

        while (true) {
            IntRangeIterator rangeIterator = (IntRangeIterator) indexIterator;
            if (!rangeIterator.hasNextValue) {
                break;
            }
            allChildren.add(this.getChildAt(rangeIterator.nextInt()));
        }

        ArrayList candidates = new ArrayList<>();
        int childrenSize = allChildren.size();
        for (int index = 0; index < childrenSize; index++) {
            Object child = allChildren.get(index);
            View view = (View) child;
            // The more button is excluded from candidates, and GONE children take no part at all.
            if (view != moreButton && view.getVisibility() != View.GONE) {
                candidates.add(child);
            }
        }

        int candidateCount = candidates.size();
        for (int index = 0; index < candidateCount; index++) {
            // Width is UNSPECIFIED so each tool reports its natural width; height follows the
            // row's own spec.
            this.measureChildWithMargins((View) candidates.get(index), UNSPECIFIED_SPEC, 0, heightMeasureSpec, 0);
        }

        this.measureChildWithMargins(moreButton, UNSPECIFIED_SPEC, 0, heightMeasureSpec, 0);
        int availableWidth;
        // Mode 0 is UNSPECIFIED, meaning no width limit, so every candidate fits.
        if (MeasureSpec.getMode(widthMeasureSpec) == 0) {
            availableWidth = Integer.MAX_VALUE;
        } else {
            availableWidth =
            MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingStart() - this.getPaddingEnd();
        }

        int toolCount = candidates.size();
        int totalLength = 0;
        for (int index = 0; index < candidateCount; index++) {
            totalLength += getMarginBoxWidth((View) candidates.get(index));
        }

        // Once tools overflow, the more button's width is reserved first, and tools are kept from
        // the front until one no longer fits. With 300px available, a 48px button leaves 252.
        // Tools of 100 each give running totals of 100, 200 and 300, so two stay and the third
        // goes to the menu. Any later tool also goes to the menu, even a narrow one.
        if (totalLength > availableWidth) {
            int maxExtraLength = availableWidth - getMarginBoxWidth(moreButton);
            int fitLength = 0;
            toolCount = 0;
            int index = 0;
            // Keep the tools in front of the first one that no longer fits beside the more button
            while (true) {
                if (index < candidateCount) {
                    View view = (View) candidates.get(index);
                    index++;
                    fitLength += getMarginBoxWidth(view);
                    if (fitLength <= maxExtraLength) {
                        toolCount++;
                        continue;
                    }
                } else {
                    toolCount = -1;
                }
                if (toolCount < 0) {
                    toolCount = 0;
                }
                break;
            }
        }

        // Candidates are split at toolCount with take and drop.
        this.tools = CollectionUtils.take(candidates, toolCount);
        this.inMenu = CollectionUtils.drop(candidates, toolCount);
        // Exact 0×0 keeps menu views from taking space while they stay children.
        for (Object item : this.inMenu) {
            ((View) item).measure(EXACTLY_ZERO_SPEC, EXACTLY_ZERO_SPEC);
        }

        if (this.inMenu.isEmpty()) {
            // A more button with nothing to show is collapsed the same way.
            moreButton.measure(EXACTLY_ZERO_SPEC, EXACTLY_ZERO_SPEC);
        }

        // Runs after the split, because activation depends on what is now in inMenu.
        this.updateMoreButtonState();
        ArrayList shown = CollectionUtils.plus(this.tools,
        AppUtils.listOfNullable(this.inMenu.isEmpty() ? null : moreButton));
        int shownSize = shown.size();
        int contentWidth = 0;
        for (int index = 0; index < shownSize; index++) {
            contentWidth += getMarginBoxWidth((View) shown.get(index));
        }
        // Desired width counts only what is shown: tools plus the more button when it is used.
        int desiredWidth = this.getPaddingStart() + contentWidth + this.getPaddingEnd();

        // maxHeight stays null when nothing is shown, giving a content height of 0.
        Integer maxHeight = null;
        for (int index = 0; index < shownSize; index++) {
            View view = (View) shown.get(index);
            int measuredHeight = view.getMeasuredHeight();
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            int height = params.topMargin + params.bottomMargin + measuredHeight;
            if (maxHeight == null || maxHeight < height) {
                maxHeight = height;
            }
        }

        int contentHeight = maxHeight != null ? maxHeight : 0;
        int desiredHeight = this.getPaddingTop() + contentHeight + this.getPaddingBottom();
        // The size is at least the suggested minimum, then reconciled with each spec by
        // resolveSize.
        this.setMeasuredDimension(View.resolveSize(Math.max(desiredWidth, this.getSuggestedMinimumWidth()),
        widthMeasureSpec),
        View.resolveSize(Math.max(desiredHeight, this.getSuggestedMinimumHeight()),
        heightMeasureSpec));
    }

    public final void updateMoreButtonState() {
        if (this.initialized) {
            View btn = this.getMoreButton();

            boolean active = false;
            // Active means at least one VISIBLE view in the menu is activated; hidden or inactive
            // menu views do not count.
            if (!this.inMenu.isEmpty()) {
                for (Object item : this.inMenu) {
                    View view = (View) item;
                    if (view.getVisibility() == View.VISIBLE && view.isActivated()) {
                        active = true;
                        break;
                    }
                }
            }

            if (btn.isActivated() != active) {
                btn.setActivated(active);
                // Redraw is needed because the dot is painted in dispatchDraw, not by the button.
                this.invalidate();
            }

            CharSequence desc;
            if (active) {
                desc = this.getMoreActiveDescription();
            } else {
                desc = this.moreButtonDescription;
            }

            // The description is set only when it differs, to avoid redundant accessibility
            // updates.
            if (!DrawerUtils.getEquals(btn.getContentDescription(), desc)) {
                btn.setContentDescription(desc);
            }

        }
    }

    static {
        // Mode 0 is UNSPECIFIED. The second spec forces an exact size of 0.
        UNSPECIFIED_SPEC = MeasureSpec.makeMeasureSpec(0, 0);
        EXACTLY_ZERO_SPEC = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
    }
}
