/*
 * Compound view that inflates a small icon-and-text row and fills both views from the icon and
 * text styled attributes given in XML. The full constructor checks that both child views exist,
 * reads the two attributes, stores them in the public fields and applies them. The two shorter
 * constructors delegate to it with a mask value. The fields stay null when no attributes are
 * supplied.
 */
package com.fenbevex.tusky.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import social.ree.chudsky.R;

import unnamed.DrawerUtils;
import unnamed.ErrorReporter;
import unnamed.Styleables;

public final class StatusReblogQuoteItem extends ConstraintLayout {

	public final Drawable icon;
	public final String text;

	// defStyleAttr is a mask of omitted arguments: bit 2 drops attrs; the default style is always 0.
	public StatusReblogQuoteItem(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
		// The two-argument constructor passes 4, where 4 & 2 is 0, so XML attrs are kept; the
		// one-argument constructor passes 6, where 6 & 2 is 2, so attrs become null.
		super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
		final AttributeSet styledAttrs = (defStyleAttr & 2) != 0 ? null : attrs;

		// Inflated unattached and then added explicitly, so the layout's root becomes this view's
		// single child.
		final View root = LayoutInflater.from(context).inflate(R.layout.status_reblog_quote_item, this, false);
		addView(root);

		// missingId follows each lookup so a failure names the view that could not be found.
		int missingId = R.id.reblogIcon;
		final AppCompatImageView reblogIcon = (AppCompatImageView) DrawerUtils.findChildViewById(root, R.id.reblogIcon);
		if (reblogIcon != null) {
			missingId = R.id.reblogText;
			final TextView reblogText = (AppCompatTextView) DrawerUtils.findChildViewById(root, R.id.reblogText);
			if (reblogText != null) {
				final ConstraintLayout root2 = (ConstraintLayout) root;
				final Drawable drawable;
				final String text2;
				if (styledAttrs != null) {
					// Index 0 is read as the icon drawable and index 1 as the text, in the order
					// of the Styleables.StatusReblogQuoteItem array; recycle() returns the
					// TypedArray once both are read.
					final TypedArray a = getContext().obtainStyledAttributes(styledAttrs, Styleables.StatusReblogQuoteItem);
					drawable = a.getDrawable(0);
					text2 = a.getString(1);
					a.recycle();
				} else {
					// Without attributes both fields are null, so the icon and text views are set
					// to empty.
					drawable = null;
					text2 = null;
				}

				icon = drawable;
				text = text2;
				reblogIcon.setImageDrawable(this.icon);
				reblogText.setText(this.text);
				return;
			}
		}
		ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
		throw null;
	}

	public StatusReblogQuoteItem(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 4);
	}

	public StatusReblogQuoteItem(@NonNull final Context context) {
		this(context, null, 6);
	}

}
