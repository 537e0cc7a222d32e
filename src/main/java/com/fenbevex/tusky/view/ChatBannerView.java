package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ChatBannerState;
import unnamed.StringFormatter;

/** A chat screen's banner over its listed messages: why the server failed, hidden without a state. */
public final class ChatBannerView extends AppCompatTextView {
    public ChatBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ChatBannerState state) {
        setVisibility(state == null ? GONE : VISIBLE);
        if (state != null) {
            String text = StringFormatter.describeFailure(getContext(), state.title, state.failure);
            setText(state.detail == null ? text : text + "\n" + state.detail);
        }
    }
}
