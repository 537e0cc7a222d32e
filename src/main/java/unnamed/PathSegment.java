package unnamed;

import android.graphics.Path;

/** One command of SVG path data: its letter and the numbers that follow it. */
public final class PathSegment {
    public char type;
    public float[] values;

    public PathSegment(char type, float[] values) {
        this.type = type;
        this.values = values;
    }

    /** A copy whose numbers are an array of their own. */
    public PathSegment(PathSegment other) {
        this.type = other.type;
        this.values = other.values.clone();
    }

    /**
     * Draws an SVG elliptical arc from (x0, y0) to (x1, y1) onto path as cubic curves of at most a
     * quarter turn each. rx and ry are the radii, angle the ellipse's rotation in degrees, and
     * largeArc and sweep the SVG flags. Radii too small to reach the end point are scaled up; a
     * zero radius draws a straight line, and equal end points draw nothing.
     */
    public static void addArc(Path path, float x0, float y0, float x1, float y1, float rx, float ry, float angle, boolean largeArc, boolean sweep) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        if (rx == 0.0f || ry == 0.0f) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(angle);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // The start point in the ellipse's own frame, measured from the chord's middle.
        double halfDx = (x0 - x1) / 2.0;
        double halfDy = (y0 - y1) / 2.0;
        double px = cos * halfDx + sin * halfDy;
        double py = -sin * halfDx + cos * halfDy;
        double radiusX = Math.abs(rx);
        double radiusY = Math.abs(ry);
        double scale = (px * px) / (radiusX * radiusX) + (py * py) / (radiusY * radiusY);
        if (scale > 1.0) {
            radiusX *= Math.sqrt(scale);
            radiusY *= Math.sqrt(scale);
        }
        double rx2 = radiusX * radiusX;
        double ry2 = radiusY * radiusY;
        double denominator = rx2 * py * py + ry2 * px * px;
        double factor = Math.sqrt(Math.max(0.0, (rx2 * ry2 - denominator) / denominator));
        if (largeArc == sweep) {
            factor = -factor;
        }
        double centerX = factor * radiusX * py / radiusY;
        double centerY = -factor * radiusY * px / radiusX;
        double cx = cos * centerX - sin * centerY + (x0 + x1) / 2.0;
        double cy = sin * centerX + cos * centerY + (y0 + y1) / 2.0;
        double start = Math.atan2((py - centerY) / radiusY, (px - centerX) / radiusX);
        double end = Math.atan2((-py - centerY) / radiusY, (-px - centerX) / radiusX);
        double sweepAngle = end - start;
        if (sweep && sweepAngle < 0.0) {
            sweepAngle += 2.0 * Math.PI;
        } else if (!sweep && sweepAngle > 0.0) {
            sweepAngle -= 2.0 * Math.PI;
        }
        int count = Math.max(1, (int) Math.ceil(Math.abs(sweepAngle) / (Math.PI / 2.0) - 1.0e-7));
        double step = sweepAngle / count;
        // Control points lie along the tangents at this fraction of the step.
        double handle = 4.0 / 3.0 * Math.tan(step / 4.0);
        double fromX = x0;
        double fromY = y0;
        double theta = start;
        for (int i = 0; i < count; i++) {
            double next = theta + step;
            double tangentX = -radiusX * Math.sin(theta);
            double tangentY = radiusY * Math.cos(theta);
            double nextTangentX = -radiusX * Math.sin(next);
            double nextTangentY = radiusY * Math.cos(next);
            double toX = cx + cos * radiusX * Math.cos(next) - sin * radiusY * Math.sin(next);
            double toY = cy + sin * radiusX * Math.cos(next) + cos * radiusY * Math.sin(next);
            double control1X = fromX + handle * (cos * tangentX - sin * tangentY);
            double control1Y = fromY + handle * (sin * tangentX + cos * tangentY);
            double control2X = toX - handle * (cos * nextTangentX - sin * nextTangentY);
            double control2Y = toY - handle * (sin * nextTangentX + cos * nextTangentY);
            if (i == count - 1) {
                toX = x1;
                toY = y1;
            }
            path.cubicTo((float) control1X, (float) control1Y, (float) control2X, (float) control2Y, (float) toX, (float) toY);
            fromX = toX;
            fromY = toY;
            theta = next;
        }
    }
}
