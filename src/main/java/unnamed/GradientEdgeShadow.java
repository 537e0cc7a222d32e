/*
 * Draws a shadow strip along the segment from (x, y) to the endpoint's (endX, endY). It builds a
 * rect as long as the segment and i pixels tall, rotates it onto the segment through renderMatrix,
 * and fills it with a three-color gradient from ShadowPaints.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientEdgeShadow extends DrawNode {
    public final LineEndpointTransform endpoint;
    public final float x;
    public final float y;

    public GradientEdgeShadow(LineEndpointTransform lineEndpointTransform, float x, float y) {
        this.endpoint = lineEndpointTransform;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPaints shadowPaints, int i, Canvas canvas) {
        LineEndpointTransform lineEndpointTransform = this.endpoint;
        float endY = lineEndpointTransform.endY;
        float startY = this.y;
        // Segment length; from (0, 0) to (3, 4) it is 5.
        float length = (float) Math.hypot(endY - startY, lineEndpointTransform.endX - this.x);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix matrix2 = this.renderMatrix;
        matrix2.set(matrix);
        // Because both steps are pre-concatenated, the rect is rotated about its origin first,
        // then moved to (x, y), and then the incoming matrix applies.
        matrix2.preTranslate(this.x, startY);
        matrix2.preRotate(getAngle());
        // The rect grows to i tall and then moves up by i, so it spans -i to 0 in local y and sits
        // on one side of the segment.
        rectF.bottom += (float) i;
        rectF.offset(0.0f, -i);
        // colors3 is a shared static array that is refilled on every draw before the gradient is
        // built from it.
        int[] edgeColors = ShadowPaints.colors3;
        edgeColors[0] = shadowPaints.transparent;
        edgeColors[1] = shadowPaints.umbra;
        edgeColors[2] = shadowPaints.black;
        Paint paint = shadowPaints.ambientPaint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, edgeColors, ShadowPaints.positions3, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        LineEndpointTransform lineEndpointTransform = this.endpoint;
        // atan returns -90 to 90 degrees, so the segment's direction is not kept. endX equal to x
        // gives plus or minus 90, and a zero-length segment gives NaN.
        return (float) Math.toDegrees(Math.atan((lineEndpointTransform.endY - this.y) / (lineEndpointTransform.endX - this.x)));
    }
}
