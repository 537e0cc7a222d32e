/*
 * Builds a shape outline from arcs and straight lines while tracking the current point and the
 * heading angle. Each add call appends one step to pathOps, which toPath replays into an Android
 * Path, and one or two shadow operations to segments. rotateTo adds a zero-radius corner arc to
 * segments whenever the heading turns by at most 180 degrees. Call reset before reusing a builder,
 * since it clears both lists and moves the start point.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ArcPathBuilder {
    /**
     * Shadow operations, including the corner arcs added by rotateTo; toPath never reads this
     * list.
     */
    public final ArrayList segments = new ArrayList();
    public final ArrayList pathOps = new ArrayList();
    /**
     * Heading in degrees; addArc and addLine overwrite it after their rotateTo call, so a turn of
     * more than 180 degrees that rotateTo skipped still updates it.
     */
    public float currentAngle;
    public float currentX;
    public float currentY;
    public float rotation;
    public float startX;

    public ArcPathBuilder() {
        // Starts at the origin, heading 270 degrees, with rotation 270.
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcPathStep arcPathStep = new ArcPathStep(left, top, right, bottom);
        ArcPathStep.setStartAngle(arcPathStep, startAngle);
        ArcPathStep.setSweepAngle(arcPathStep, sweepAngle);
        this.pathOps.add(arcPathStep);
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcPathStep);
        // End angle of the arc; with a negative sweep both headings turn by 180 degrees, e.g.
        // start 30 and sweep -60 give entry heading 210 and exit heading 150.
        float f = sweepAngle + startAngle;
        boolean z = sweepAngle < 0.0f;
        float f2 = z ? (180.0f + f) % 360.0f : f;
        rotateTo(z ? (180.0f + startAngle) % 360.0f : startAngle);
        this.segments.add(arcShadowOperation);
        this.currentAngle = f2;
        double d = f;
        // The current point becomes the arc end on the ellipse: for bounds 0,0,100,50 with start 0
        // and sweep 90, end angle 90 gives x = 50 and y = 50.
        this.currentX = ((right - left) / 2.0f) * ((float) Math.cos(Math.toRadians(d))) + ((right + left) * 0.5f);
        this.currentY = ((bottom - top) / 2.0f) * ((float) Math.sin(Math.toRadians(d))) + ((bottom + top) * 0.5f);
    }

    public final void rotateTo(float angle) {
        float f = this.currentAngle;
        if (f == angle) {
            return;
        }
        // Clockwise turn folded into 0..360: going from 270 to 0 gives 90 and adds a corner arc,
        // while going from 270 to 180 gives 270, which returns without adding an arc or changing
        // the heading.
        float f2 = ((angle - f) + 360.0f) % 360.0f;
        if (f2 > 180.0f) {
            return;
        }
        float f3 = this.currentX;
        float f4 = this.currentY;
        // Zero-size bounds at the current point make the corner arc a pivot with no radius.
        ArcPathStep arcPathStep = new ArcPathStep(f3, f4, f3, f4);
        ArcPathStep.setStartAngle(arcPathStep, this.currentAngle);
        ArcPathStep.setSweepAngle(arcPathStep, f2);
        this.segments.add(new ArcShadowOperation(arcPathStep));
        this.currentAngle = angle;
    }

    public final void toPath(Matrix matrix, Path path) {
        ArrayList arrayList = this.pathOps;
        int size = arrayList.size();
        // Replays pathOps in insertion order; each step writes itself into path using matrix.
        for (int i = 0; i < size; i++) {
            ((PathTransform) arrayList.get(i)).transform(matrix, path);
        }
    }

    public final void addLine(float x, float y) {
        LineEndpointTransform lineEndpointTransform = new LineEndpointTransform();
        LineEndpointTransform.setEndX(lineEndpointTransform, x);
        LineEndpointTransform.setEndY(lineEndpointTransform, y);
        this.pathOps.add(lineEndpointTransform);
        GradientEdgeShadow gradientEdgeShadow = new GradientEdgeShadow(lineEndpointTransform, this.currentX, this.currentY);
        // The new heading is 270 plus the shadow's angle, and the builder turns to it before the
        // line's shadow is added.
        float angle = 270.0f + gradientEdgeShadow.getAngle();
        float angle2 = 270.0f + gradientEdgeShadow.getAngle();
        rotateTo(angle);
        this.segments.add(gradientEdgeShadow);
        this.currentAngle = angle2;
        this.currentX = x;
        this.currentY = y;
    }

    public final void reset(float startX, float startAngle, float endAngle) {
        this.startX = startX;
        this.currentX = 0.0f;
        // The start point is (0, startX); startX is also kept in its own field.
        this.currentY = startX;
        this.currentAngle = startAngle;
        // rotation holds the sum of both angles mod 360, e.g. 270 and 180 give 90.
        this.rotation = (startAngle + endAngle) % 360.0f;
        this.pathOps.clear();
        this.segments.clear();
    }
}
