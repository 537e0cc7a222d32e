package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import social.ree.chudsky.R;

/** The compose screen's send button; when an edited status is being saved it reads "Save". */
public final class ComposeSendButton extends MaterialButton {
    public ComposeSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComposeSendButton(Context context) {
        this(context, null);
    }

    public final void setSavesEdit(boolean savesEdit) {
        setText(savesEdit ? R.string.action_save : R.string.action_send);
    }
}
