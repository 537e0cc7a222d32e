/*
 * Lays out a horizontal row that caps its content width. On each measure pass it grows its end
 * padding by however much the offered width exceeds admin_row_max_width. The extra is added to the
 * end padding captured at construction, so it never builds up over repeated passes.
 */
package com.fenbevex.tusky.components.admin.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import social.ree.chudsky.R;

public final class AdminShortRow extends LinearLayout {

    /**
     * The end padding read at construction, before any extra has been added. onMeasure always
     * starts from this fixed base.
     */
    public final int endPadding;

    // Bit 2 of the mask means the attribute set was not supplied.
    public AdminShortRow(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        this.endPadding = getPaddingEnd();
    }

    // Extra end padding keeps the content no wider than the maximum row width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = getResources().getDimensionPixelSize(R.dimen.admin_row_max_width);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int extraPadding = 0;
        // Mode 0 is MeasureSpec.UNSPECIFIED, whose size sets no limit, so no extra padding is
        // added.
        if (mode != 0) {
            // With 900 px offered and a 600 px maximum, 300 px is added to the end padding. With
            // 500 px offered, the excess is negative and nothing is added.
            int excess = size - maxWidth;
            if (excess >= 0) {
                extraPadding = excess;
            }
        }
        setPaddingRelative(getPaddingStart(), getPaddingTop(), this.endPadding + extraPadding, getPaddingBottom());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AdminShortRow(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AdminShortRow(Context context) {
        this(context, null, 6);
    }
}
