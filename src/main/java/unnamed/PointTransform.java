/*
 * Tracks a 2D point and a direction vector that move together. scale, translate and rotate update
 * them in place, and moveSideways steps the point at right angles to the direction. The Matrix is
 * scratch space rebuilt on each rotate, so rotations accumulate in the arrays, not in the matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Arrays;

public final class PointTransform {
    public final float[] direction;
    public final Matrix matrix;
    public final float[] points;

    /**
     * Copies the first two values of each array, so inputs shorter than two throw, and later
     * changes to the caller's arrays do not affect this object.
     */
    public PointTransform(float[] initialPoints, float[] initialDirection) {
        float[] pointArray = new float[2];
        this.points = pointArray;
        float[] directionArray = new float[2];
        this.direction = directionArray;
        System.arraycopy(initialPoints, 0, pointArray, 0, 2);
        System.arraycopy(initialDirection, 0, directionArray, 0, 2);
        this.matrix = new Matrix();
    }

    /**
     * Starts at the origin facing (1, 0), the same state that reset restores.
     */
    public PointTransform() {
        float[] pointArray = new float[2];
        this.points = pointArray;
        float[] directionArray = new float[2];
        this.direction = directionArray;
        directionArray[0] = 1.0f;
        this.matrix = new Matrix();
    }

    public final void reset() {
        Arrays.fill(this.points, 0.0f);
        float[] direction = this.direction;
        Arrays.fill(direction, 0.0f);
        direction[0] = 1.0f;
        this.matrix.reset();
    }

    /**
     * Only y components are scaled; x is multiplied by 1 and stays put. Example: point (2, 3) with
     * f 2 becomes (2, 6).
     */
    public final void scale(float f) {
        float[] points = this.points;
        points[0] = points[0] * 1.0f;
        points[1] = points[1] * f;
        float[] direction = this.direction;
        direction[0] = direction[0] * 1.0f;
        direction[1] = direction[1] * f;
    }

    /**
     * Shifts the point along x only and leaves the direction unchanged.
     */
    public final void translate(float f) {
        float[] points = this.points;
        points[0] = points[0] + f;
        points[1] = points[1] + 0.0f;
    }

    /**
     * Rotates both arrays by f degrees about the origin, so the point swings around (0, 0), not
     * around its own position.
     */
    public final void rotate(float f) {
        this.matrix.reset();
        Matrix matrix = this.matrix;
        matrix.setRotate(f);
        matrix.mapPoints(this.points);
        matrix.mapPoints(this.direction);
    }

    // Moves the point perpendicular to the current direction.
    public final void moveSideways(float f) {
        float[] direction = this.direction;
        // Adds a quarter turn to the direction's angle. Example: direction (1, 0) gives an angle
        // of pi/2, so f 2 moves the point by about (0, 2).
        float angle = (float) (Math.atan2(direction[1], direction[0]) + 1.5707963267948966d);
        float[] points = this.points;
        points[0] = (float) (points[0] + (f * Math.cos(angle)));
        points[1] = (float) (points[1] + (f * Math.sin(angle)));
    }
}
