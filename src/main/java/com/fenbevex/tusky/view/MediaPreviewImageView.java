package com.fenbevex.tusky.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbevex.tusky.entity.Attachment;

/**
 * A media preview's image. With a focal point set (the attachment's focus: x from -1 at the left to 1
 * at the right, y from 1 at the top to -1 at the bottom) the image is scaled to fill the view and
 * moved so that point sits as near the view's centre as the image's edges allow; reset() goes back
 * to a plain centre crop.
 */
public class MediaPreviewImageView extends AppCompatImageView {
    private Attachment.FocalPoint focalPoint;

    public MediaPreviewImageView(Context context) {
        super(context);
    }

    public MediaPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFocalPoint(Attachment.FocalPoint focalPoint) {
        this.focalPoint = focalPoint;
        setScaleType(ScaleType.MATRIX);
        updateFocalMatrix();
    }

    /** Forgets the focal point: the image is cut to fill the view from its centre. */
    public final void reset() {
        focalPoint = null;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateFocalMatrix();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateFocalMatrix();
    }

    private void updateFocalMatrix() {
        Drawable drawable = getDrawable();
        if (focalPoint == null || drawable == null) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.max(viewWidth / imageWidth, viewHeight / imageHeight);
        float focusX = (focalPoint.getX() + 1f) / 2f * imageWidth * scale;
        float focusY = (1f - focalPoint.getY()) / 2f * imageHeight * scale;
        // The image's edges stay at or beyond the view's edges.
        float dx = Math.min(0f, Math.max(viewWidth - imageWidth * scale, viewWidth / 2f - focusX));
        float dy = Math.min(0f, Math.max(viewHeight - imageHeight * scale, viewHeight / 2f - focusY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }
}
