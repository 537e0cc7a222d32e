/*
 * Paints the soft shadow of one arc step as a radial gradient clipped to the arc's pie wedge. The
 * sign of the sweep picks the layout: a positive sweep traces the wedge into the shared path,
 * grows the bounds outward by the elevation, orders the colors from dark to transparent, and clips
 * the wedge itself out so the shadow lies outside it. A negative sweep keeps the original bounds
 * and reverses the color order. Both the static colors4/positions4 arrays and the paint and path
 * taken from ShadowPaints are rewritten on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ArcShadowOperation extends DrawNode {
    public final ArcPathStep shapeState;

    public ArcShadowOperation(ArcPathStep arcPathStep) {
        this.shapeState = arcPathStep;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPaints shadowPaints, int elevation, Canvas canvas) {
        RectF tmpRect = ArcPathStep.tmpRect;
        ArcPathStep arcPathStep = this.shapeState;
        float startAngle = arcPathStep.startAngle;
        float sweepAngle = arcPathStep.sweepAngle;
        // The bounds are copied into a new RectF so that the inset below does not change the
        // step's own coordinates.
        RectF bounds = new RectF(arcPathStep.left, arcPathStep.top, arcPathStep.right, arcPathStep.bottom);
        Paint paint = shadowPaints.blurPaint;
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = shadowPaints.shadowPath;
        int[] colors = ShadowPaints.colors4;
        if (negativeSweep) {
            colors[0] = 0;
            colors[1] = shadowPaints.transparent;
            colors[2] = shadowPaints.umbra;
            colors[3] = shadowPaints.black;
        } else {
            path.rewind();
            path.moveTo(bounds.centerX(), bounds.centerY());
            path.arcTo(bounds, startAngle, sweepAngle);
            path.close();
            // A negative inset enlarges the rectangle by the elevation on each side.
            float inset = -elevation;
            bounds.inset(inset, inset);
            colors[0] = 0;
            colors[1] = shadowPaints.black;
            colors[2] = shadowPaints.umbra;
            colors[3] = shadowPaints.transparent;
        }
        float radius = bounds.width() / 2.0f;
        // A zero or negative width would make the division below meaningless, so nothing is drawn.
        if (radius <= 0.0f) {
            return;
        }
        // The gradient stays solid out to innerStop and fades over the outer band whose width
        // equals the elevation. For example, with elevation 10 and radius 50, innerStop is 0.8 and
        // the middle stop is 0.9. The first and last stops are left as they already are in the
        // shared array.
        float innerStop = 1.0f - (elevation / radius);
        float[] positions = ShadowPaints.positions4;
        positions[1] = innerStop;
        positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
        paint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // The gradient is a circle sized to the width, so scaling y by height/width stretches it
        // to the arc's elliptical bounds.
        canvas.scale(1.0f, bounds.height() / bounds.width());
        if (!negativeSweep) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, shadowPaints.clearPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
        canvas.restore();
    }
}
