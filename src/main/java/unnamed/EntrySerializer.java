package unnamed;

import androidx.media3.datasource.cache.ContentMetadata;
import androidx.media3.datasource.cache.DefaultContentMetadata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** A cache entry's metadata in the index file: the count, then each key and its bytes. */
public final class EntrySerializer {
    /** A value longer than this makes the index invalid. */
    private static final int MAX_VALUE_LENGTH = 10 * 1024 * 1024;

    private EntrySerializer() {
    }

    public static DefaultContentMetadata readMetadata(DataInputStream input) throws IOException {
        int count = input.readInt();
        HashMap<String, byte[]> values = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = input.readUTF();
            int length = input.readInt();
            if (length < 0 || length > MAX_VALUE_LENGTH) {
                throw new IOException("Invalid value size: " + length);
            }
            byte[] value = new byte[length];
            input.readFully(value);
            values.put(key, value);
        }
        return new DefaultContentMetadata(values);
    }

    public static void writeMetadata(ContentMetadata metadata, DataOutputStream output) throws IOException {
        java.util.Set<Map.Entry<String, byte[]>> entries = ((DefaultContentMetadata) metadata).entrySet();
        output.writeInt(entries.size());
        for (Map.Entry<String, byte[]> entry : entries) {
            output.writeUTF(entry.getKey());
            output.writeInt(entry.getValue().length);
            output.write(entry.getValue());
        }
    }

    /**
     * Gives a path's elliptical arc (SVG's arc command, from the current point (lastX, lastY)) to
     * the builder as cubic curves of at most a quarter turn each, found from the arc's centre as the
     * SVG specification's implementation notes describe. An arc ending where it starts is left out;
     * a zero radius makes it a straight line; radii too small to reach the end point are scaled up.
     */
    public static void appendArc(float lastX, float lastY, float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y, PathBuilder2 builder) {
        if (lastX == x && lastY == y) {
            return;
        }
        if (rx == 0.0f || ry == 0.0f) {
            builder.lineTo(x, y);
            return;
        }
        double radiusX = Math.abs(rx);
        double radiusY = Math.abs(ry);
        double rotation = Math.toRadians(angle % 360.0f);
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        // The start point in the ellipse's own axes, with the chord's middle as origin.
        double halfDx = (lastX - x) / 2.0;
        double halfDy = (lastY - y) / 2.0;
        double x1 = cos * halfDx + sin * halfDy;
        double y1 = -sin * halfDx + cos * halfDy;
        double fit = (x1 * x1) / (radiusX * radiusX) + (y1 * y1) / (radiusY * radiusY);
        if (fit > 1.0) {
            double scale = Math.sqrt(fit);
            radiusX *= scale;
            radiusY *= scale;
        }
        double rxSq = radiusX * radiusX;
        double rySq = radiusY * radiusY;
        double num = rxSq * rySq - rxSq * y1 * y1 - rySq * x1 * x1;
        double den = rxSq * y1 * y1 + rySq * x1 * x1;
        double coef = (largeArc == sweep ? -1.0 : 1.0) * Math.sqrt(Math.max(0.0, num / den));
        double cx1 = coef * (radiusX * y1 / radiusY);
        double cy1 = coef * -(radiusY * x1 / radiusX);
        double cx = (lastX + x) / 2.0 + (cos * cx1 - sin * cy1);
        double cy = (lastY + y) / 2.0 + (sin * cx1 + cos * cy1);
        double ux = (x1 - cx1) / radiusX;
        double uy = (y1 - cy1) / radiusY;
        double vx = (-x1 - cx1) / radiusX;
        double vy = (-y1 - cy1) / radiusY;
        double start = Math.atan2(uy, ux);
        double extent = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        } else if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        }
        int segments = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-9);
        if (segments == 0) {
            builder.lineTo(x, y);
            return;
        }
        double step = extent / segments;
        // How far each control point lies along the tangent, for a unit circle.
        double handle = 4.0 / 3.0 * Math.tan(step / 4.0);
        double a = start;
        for (int i = 0; i < segments; i++) {
            double cosA = Math.cos(a);
            double sinA = Math.sin(a);
            double b = a + step;
            double cosB = Math.cos(b);
            double sinB = Math.sin(b);
            double p1x = cosA - handle * sinA;
            double p1y = sinA + handle * cosA;
            double p2x = cosB + handle * sinB;
            double p2y = sinB - handle * cosB;
            float endX = i == segments - 1 ? x : (float) (cx + radiusX * cosB * cos - radiusY * sinB * sin);
            float endY = i == segments - 1 ? y : (float) (cy + radiusX * cosB * sin + radiusY * sinB * cos);
            builder.cubicTo(
                    (float) (cx + radiusX * p1x * cos - radiusY * p1y * sin),
                    (float) (cy + radiusX * p1x * sin + radiusY * p1y * cos),
                    (float) (cx + radiusX * p2x * cos - radiusY * p2y * sin),
                    (float) (cy + radiusX * p2x * sin + radiusY * p2y * cos),
                    endX, endY);
            a = b;
        }
    }
}
