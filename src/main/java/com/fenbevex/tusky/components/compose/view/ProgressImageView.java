package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A queued attachment's image on the compose screen (and the chat's): while it uploads
 * (progress 0 to 100; -1 when it is not uploading) the image is dimmed, and a set description
 * (checked) is marked in the corner.
 */
public final class ProgressImageView extends AppCompatImageView {
    private final Paint dim = new Paint();
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = -1;
    private boolean checked;

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(Color.argb(128, 0, 0, 0));
        mark.setColor(Color.WHITE);
    }

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 0) {
            canvas.drawRect(0, getHeight() * progress / 100f, getWidth(), getHeight(), dim);
        }
        if (checked) {
            float radius = getWidth() / 12f;
            canvas.drawCircle(getWidth() - 2 * radius, getHeight() - 2 * radius, radius, mark);
        }
    }
}
