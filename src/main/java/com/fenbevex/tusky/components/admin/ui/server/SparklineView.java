/*
 * Draws a compact line chart of Long values inside the view's padding, inset by three
 * density-scaled pixels. onDraw places each point by its index and by its value between the
 * series' minimum and maximum, through indexToX and valueToY. It strokes the line over a
 * gradient-filled area that runs down to the view's bottom edge, and marks the last value with a
 * dot. setValues and setColor invalidate the view, and the gradient stays cached until the color
 * or the size changes.
 */
package com.fenbevex.tusky.components.admin.ui.server;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

import unnamed.AppUtils;
import unnamed.CollectionUtils;
import unnamed.Colors;
import unnamed.EmptyListSingleton;
import unnamed.ErrorReporter;

public final class SparklineView extends View {

    /**
     * Starts as an empty list, and onDraw draws nothing while it is empty.
     */
    public List values;

    public int color;

    /**
     * Screen density factor that scales the stroke width and the three-pixel inset, which is also
     * the dot radius.
     */
    public final float density;

    public final Paint linePaint;

    public final Paint fillPaint;

    public final Paint dotPaint;

    public final Path linePath;

    public final Path areaPath;

    /**
     * Cached fill shader built in onDraw from the color and the view height. setColor and
     * onSizeChanged null it so it is rebuilt on the next draw.
     */
    public LinearGradient gradient;

    public final int getColor() {
        return this.color;
    }

    public SparklineView(Context context) {
        this(context, null, 6);
    }

    public SparklineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    // Bit 2 of the mask drops the attribute set
    public SparklineView(Context context, AttributeSet attributeSet, int mask) {
        // The one-argument constructor passes 6, and 6 & 2 is 2, so the attributes are dropped
        // (they are null anyway). The two-argument constructor passes 4, and 4 & 2 is 0, so its
        // attribute set is kept.
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        this.values = EmptyListSingleton.INSTANCE;
        this.color = context.getColor(R.color.admin_accent_text);
        float f = getResources().getDisplayMetrics().density;
        this.density = f;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, used for all three paints.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(this.color);
        this.linePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.fillPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(this.color);
        this.dotPaint = paint3;
        this.linePath = new Path();
        this.areaPath = new Path();
        // The value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this view.
        setImportantForAccessibility(2);
    }

    public final List<Long> getValues() {
        return this.values;
    }

    public final void setValues(List<Long> list) {
        // Dereferencing the argument throws on null before it can be stored.
        list.getClass();
        this.values = list;
        invalidate();
    }

    public final void setColor(int i) {
        // Both the line and the dot take the new color, and the cached gradient is cleared because
        // its two stops are derived from this color.
        this.color = i;
        this.linePaint.setColor(i);
        this.dotPaint.setColor(this.color);
        this.gradient = null;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.gradient = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        LinearGradient shader2;
        canvas.getClass();
        super.onDraw(canvas);
        List list = this.values;
        if (list.isEmpty()) {
            return;
        }
        // The inset equals the dot radius drawn at the end, so a point on the padded edge keeps
        // its whole dot visible.
        float f = 3.0f * this.density;
        float paddingLeft = getPaddingLeft() + f;
        float width = (getWidth() - getPaddingRight()) - f;
        float paddingTop = getPaddingTop() + f;
        float height = (getHeight() - getPaddingBottom()) - f;
        // Stops when the padding and inset leave no positive width or height to draw into.
        if (width <= paddingLeft || height <= paddingTop) {
            return;
        }
        long jLongValue = ((Number) CollectionUtils.max(list)).longValue();
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            ErrorReporter.report();
            return;
        }
        // Finds the minimum by replacing the candidate whenever it compares greater than the next
        // element, so ties keep the earliest element.
        Object next = it.next();
        while (it.hasNext()) {
            Object next2 = it.next();
            if (((Comparable) next).compareTo((Comparable) next2) > 0) {
                next = next2;
            }
        }
        long jLongValue2 = ((Number) next).longValue();
        Path path = this.linePath;
        path.reset();
        Iterator it2 = list.iterator();
        int i = 0;
        while (it2.hasNext()) {
            Object next3 = it2.next();
            int i2 = i + 1;
            if (i < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            long jLongValue3 = ((Number) next3).longValue();
            // The first point starts the path, and each later point extends it with a straight
            // segment.
            if (i == 0) {
                path.moveTo(indexToX(list, width, paddingLeft, i), valueToY(jLongValue, jLongValue2, paddingTop, height, jLongValue3));
            } else {
                path.lineTo(indexToX(list, width, paddingLeft, i), valueToY(jLongValue, jLongValue2, paddingTop, height, jLongValue3));
            }
            i = i2;
        }
        // The area and the line need at least two points; a single value is shown only as the dot.
        if (list.size() > 1) {
            Path path2 = this.areaPath;
            path2.reset();
            path2.addPath(path);
            // Closes the area by dropping from the last and first x positions to the full view
            // height, below the bottom padding.
            path2.lineTo(indexToX(list, width, paddingLeft, list.size() - 1), getHeight());
            path2.lineTo(indexToX(list, width, paddingLeft, 0), getHeight());
            path2.close();
            LinearGradient shader = this.gradient;
            if (shader == null) {
                // Vertical fade from the color at alpha 64 at the inset top to alpha 0 at the
                // view's bottom; CLAMP keeps the end colors beyond that span.
                shader2 = new LinearGradient(0.0f, paddingTop, 0.0f, getHeight(), Colors.withAlpha(this.color, 64), Colors.withAlpha(this.color, 0), Shader.TileMode.CLAMP);
                this.gradient = shader2;
            } else {
                shader2 = shader;
            }
            this.fillPaint.setShader(shader2);
            canvas.drawPath(path2, this.fillPaint);
            canvas.drawPath(path, this.linePaint);
        }
        canvas.drawCircle(indexToX(list, width, paddingLeft, list.size() - 1), valueToY(jLongValue, jLongValue2, paddingTop, height, ((Number) CollectionUtils.last(list)).longValue()), f, this.dotPaint);
    }

    /**
     * The right argument is the inset right edge. A lone value sits at that edge; otherwise points
     * are evenly spaced. Example: 5 values, left 10 and right 110 put index 2 at 10 + 100 * 2 / 4
     * = 60.
     */
    public static final float indexToX(List list, float right, float left, int i) {
        if (list.size() == 1) {
            return right;
        }
        return left + ((right - left) * i) / (list.size() - 1);
    }

    /**
     * A flat series, where max equals min, is centred vertically; otherwise the maximum maps to
     * the top and the minimum to the bottom. Example: min 10, max 30, top 0, bottom 100 and value
     * 20 give 100 - 100 * 10 / 20 = 50.
     */
    public static final float valueToY(long max, long min, float top, float bottom, long value) {
        if (max == min) {
            return (top + bottom) / 2.0f;
        }
        return bottom - (((bottom - top) * (value - min)) / (max - min));
    }
}
