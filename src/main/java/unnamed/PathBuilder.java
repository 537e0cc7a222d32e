/*
 * Builds an android.graphics.Path from path commands: the constructor has the given PathCommands
 * enumerate into this builder, which forwards each command to the Path. lastX and lastY track the
 * current end point, and arcTo passes them to EntrySerializer.appendArc as the start of the arc.
 * Each drawing call updates them to its final point.
 */
package unnamed;

import android.graphics.Path;

public final class PathBuilder implements PathBuilder2 {

    public final Path path;

    public float lastX;
    public float lastY;

    public PathBuilder(PathCommands pathParser) {
        this.path = new Path();

        // A null parser leaves the path empty.
        if (pathParser == null)
            return;

        pathParser.enumerate(this);
    }

    @Override
    public final void quadTo(float x1, float y1, float x2, float y2) {
        this.path.quadTo(x1, y1, x2, y2);

        this.lastX = x2;
        this.lastY = y2;
    }

    @Override
    public final void lineTo(float x, float y) {
        this.path.lineTo(x, y);

        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        this.path.cubicTo(x1, y1, x2, y2, x3, y3);

        this.lastX = x3;
        this.lastY = y3;
    }

    @Override
    public final void close() {
        // close does not change lastX or lastY.
        this.path.close();
    }

    @Override
    public final void arcTo(
        float rx,
        float ry,
        float xAxisRotation,
        boolean largeArc,
        boolean sweep,
        float x,
        float y
    ) {
        EntrySerializer.appendArc(this.lastX, this.lastY, rx, ry, xAxisRotation, largeArc, sweep, x, y, this);

        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public final void moveTo(float x, float y) {
        this.path.moveTo(x, y);

        this.lastX = x;
        this.lastY = y;
    }
}
