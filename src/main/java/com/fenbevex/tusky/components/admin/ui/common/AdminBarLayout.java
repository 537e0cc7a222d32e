/*
 * A LinearLayout for a bar of buttons that caps weighted children at a fixed width and pushes the
 * row towards the end. On each measure with a bounded width, it sums the width the visible
 * children need, counting each weighted child at admin_bar_button_max_width. Whatever width is
 * left over is added to the start padding before LinearLayout measures. startPadding keeps the
 * padding from construction, so the extra space is recomputed from the same base each pass instead
 * of piling up.
 */
package com.fenbevex.tusky.components.admin.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

import unnamed.AppUtils;
import androidx.core.view.ViewGroupKt;
import kotlin.sequences.SequencesKt;

public final class AdminBarLayout extends LinearLayout {
    public static final int DEFAULT_STYLE;
    public final int startPadding = getPaddingStart();

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * defStyleAttr works as a flag set here, not a style: bit 2 drops attrs, and the superclass
     * always gets style 0. The one-argument constructor passes 6 (attrs already null), while the
     * two-argument one passes 4, which keeps attrs.
     */
    public AdminBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? (AttributeSet) null : attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int numWeightedViews;
        int padding;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int i2 = 0;
        int startPadding = this.startPadding;
        // Mode 0 is MeasureSpec.UNSPECIFIED: with no width bound nothing is added, and the start
        // padding falls back to startPadding.
        if (mode != 0) {
            // The children that are not GONE.
            List children = SequencesKt.toList(SequencesKt.filter(ViewGroupKt.getChildren(this), child -> child.getVisibility() != View.GONE));
            if (children.isEmpty()) {
                numWeightedViews = 0;
            }
            else {
                Iterator iterator = children.iterator();
                numWeightedViews = 0;
                while (iterator.hasNext()) {
                    View obj = (View) iterator.next();
                    ViewGroup.LayoutParams layoutParams = obj.getLayoutParams();
                    if (((LinearLayout.LayoutParams) layoutParams).weight > 0f && ++numWeightedViews < 0) {
                        AppUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // With weighted buttons, move the content towards the end by the width left over
            if (numWeightedViews > 0) {
                int maxButtonWidth = this.getResources().getDimensionPixelSize(R.dimen.admin_bar_button_max_width);
                padding = this.getPaddingEnd() + startPadding;
                Iterator iterator = children.iterator();
                int totalWidth = 0;
                while (iterator.hasNext()) {
                    int viewWidth;
                    View item = (View) iterator.next();
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
                    if (layoutParams2.weight > 0f) {
                        viewWidth = maxButtonWidth;
                    }
                    else {
                        // Non-weighted children count only an exact width; MATCH_PARENT and
                        // WRAP_CONTENT are negative constants and count as 0.
                        viewWidth = layoutParams2.width;
                        if (viewWidth < 0) {
                            viewWidth = 0;
                        }
                    }
                    int marginStart = viewWidth + layoutParams2.getMarginStart();
                    int marginEnd = marginStart + layoutParams2.getMarginEnd();
                    totalWidth = marginEnd + totalWidth;
                }
                int i10 = MeasureSpec.getSize(widthMeasureSpec);
                // Example: size 1000, start and end padding 16, and two weighted children at max
                // width 200 with margins of 8 on each side take 216 each, so 1000 − (32 + 432) =
                // 536 is added and the start padding becomes 552. A negative remainder leaves
                // startPadding unchanged.
                int i11 = i10 - (padding + totalWidth);
                if (i11 >= 0) {
                    i2 = i11;
                }
            }
        }

        // Set before super.onMeasure, so LinearLayout divides only the width left after the added
        // start padding among the weighted children.
        this.setPaddingRelative(startPadding + i2, this.getPaddingTop(), this.getPaddingEnd(), this.getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AdminBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public AdminBarLayout(Context context) {
        this(context, (AttributeSet) null, 6);
    }

}
