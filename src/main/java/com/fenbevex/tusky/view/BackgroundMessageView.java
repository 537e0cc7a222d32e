package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import social.ree.chudsky.R;

import unnamed.BackgroundMessageBinding;

/**
 * Fills the screen's empty space with an image and a message (an empty list, an error), with a
 * retry button that shows only when a retry action is given.
 */
public final class BackgroundMessageView extends LinearLayout {
    public static final int STABILITY = 0;
    public static final int DEFAULT_CODE = 0;

    public final BackgroundMessageBinding binding;

    public BackgroundMessageView(Context context) {
        this(context, null);
    }

    public BackgroundMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_background_message, this);
        binding = new BackgroundMessageBinding(
            this,
            (ImageView) findViewById(R.id.imageView),
            (TextView) findViewById(R.id.message),
            (TextView) findViewById(R.id.details),
            (Button) findViewById(R.id.retryButton));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /** Shows the image and message; the retry button shows only with an action. */
    public void setup(@DrawableRes int imageRes, @StringRes int messageRes, @Nullable View.OnClickListener onRetry) {
        setup(imageRes, getContext().getString(messageRes), null, onRetry);
    }

    /** As {@link #setup(int, int, View.OnClickListener)}. */
    public void show(@DrawableRes int imageRes, @StringRes int messageRes, @Nullable View.OnClickListener onRetry) {
        setup(imageRes, messageRes, onRetry);
    }

    /**
     * Shows the image and message. The retry button carries retryText (the default "Retry" when
     * null) and shows only with an action.
     */
    public void setup(@DrawableRes int imageRes, @NonNull CharSequence message, @Nullable CharSequence retryText,
                      @Nullable View.OnClickListener onRetry) {
        binding.message.setText(message);
        binding.image.setImageResource(imageRes);
        binding.image.setVisibility(VISIBLE);
        binding.details.setVisibility(GONE);
        binding.retryButton.setText(retryText != null ? retryText : getContext().getString(R.string.action_retry));
        binding.retryButton.setOnClickListener(onRetry);
        binding.retryButton.setVisibility(onRetry == null ? GONE : VISIBLE);
    }

    /** As {@link #setup(int, CharSequence, CharSequence, View.OnClickListener)}. */
    public void b(@DrawableRes int imageRes, @NonNull CharSequence message, @Nullable CharSequence retryText,
                  @Nullable View.OnClickListener onRetry) {
        setup(imageRes, message, retryText, onRetry);
    }

    /** Shows a line of detail (such as the server the error came from) under the message. */
    public void showDetails(@NonNull CharSequence details) {
        binding.details.setText(details);
        binding.details.setVisibility(VISIBLE);
    }
}
