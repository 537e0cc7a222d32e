package com.fenbevex.tusky.components.compose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A queued attachment shown as text (audio) on the compose screen (and the chat's): while it
 * uploads (progress 0 to 100; -1 when it is not uploading) it is dimmed, and a set description
 * (checked) is marked in the corner.
 */
public final class ProgressTextView extends AppCompatTextView {
    private final Paint dim = new Paint();
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = -1;
    private boolean checked;

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(Color.argb(128, 0, 0, 0));
        mark.setColor(Color.WHITE);
    }

    public ProgressTextView(Context context) {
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
            float radius = getHeight() / 12f;
            canvas.drawCircle(getWidth() - 2 * radius, getHeight() - 2 * radius, radius, mark);
        }
    }
}
