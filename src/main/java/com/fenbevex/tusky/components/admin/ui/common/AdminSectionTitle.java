/*
 * Provides a section heading text view styled through the adminSectionTitleStyle theme attribute
 * and flagged as an accessibility heading, so screen readers can move between sections. The two
 * shorter constructors pass masks 4 and 6, and bit 2 drops the attribute set.
 */
package com.fenbevex.tusky.components.admin.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import social.ree.chudsky.R;

import androidx.core.view.ViewCompat;

public final class AdminSectionTitle extends AppCompatTextView {

    // Bit 2 of the mask means the attribute set was not supplied.
    public AdminSectionTitle(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, R.attr.adminSectionTitleStyle);
        ViewCompat.setAccessibilityHeading(this, true);
    }

    public AdminSectionTitle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AdminSectionTitle(Context context) {
        this(context, null, 6);
    }
}
