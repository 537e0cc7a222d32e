package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/** A licence card; CopyOnClickListener's link kind reads its DEFAULT_FLAG. */
public final class LicenseCard extends MaterialCardView {
    public static final int DEFAULT_FLAG = 0;

    public LicenseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
